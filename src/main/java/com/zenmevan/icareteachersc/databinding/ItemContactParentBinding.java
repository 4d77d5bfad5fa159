/*
 * Holds typed references to the views of the item_contact_parent layout: a MaterialCardView root
 * holding a contact-info button and two text views. Both inflate overloads build the view tree
 * from that layout and pass its root to bind. bind looks up each child by id and returns a binding
 * only when all three are found. Callers then reach the views through the final fields, with no
 * further id lookups.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemContactParentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnContactInfo;

  @NonNull
  public final TextView tvChildrenList;

  @NonNull
  public final TextView tvParentName;

  private ItemContactParentBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnContactInfo, @NonNull TextView tvChildrenList,
      @NonNull TextView tvParentName) {
    this.rootView = rootView;
    this.btnContactInfo = btnContactInfo;
    this.tvChildrenList = tvChildrenList;
    this.tvParentName = tvParentName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a given parent supply the root's layout params,
    // and keeps the returned view the card itself rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_contact_parent, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactParentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.btnContactInfo;
      ImageButton btnContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnContactInfo == null) {
        break missingId;
      }

      id = R.id.tvChildrenList;
      TextView tvChildrenList = ViewBindings.findChildViewById(rootView, id);
      if (tvChildrenList == null) {
        break missingId;
      }

      id = R.id.tvParentName;
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a MaterialCardView fails with
      // ClassCastException even when all three children were found.
      return new ItemContactParentBinding((MaterialCardView) rootView, btnContactInfo,
          tvChildrenList, tvParentName);
    }
    // Reached only by a break. For example, if tvChildrenList is absent, id still holds
    // R.id.tvChildrenList and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
