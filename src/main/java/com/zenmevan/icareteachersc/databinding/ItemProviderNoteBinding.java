/*
 * Holds direct references to the three text views of the item_provider_note layout, so callers can
 * fill them without looking each one up again. Both inflate overloads end in bind, and callers can
 * also pass an existing view straight to bind. bind looks up the children in a fixed order and
 * throws as soon as one is missing, so a binding object only exists when every field is set.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class ItemProviderNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNoteText;

  @NonNull
  public final TextView tvSelectedChildrenCount;

  @NonNull
  public final TextView tvUpdateTime;

  private ItemProviderNoteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvNoteText,
      @NonNull TextView tvSelectedChildrenCount, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.tvNoteText = tvNoteText;
    this.tvSelectedChildrenCount = tvSelectedChildrenCount;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the view is built without a parent's layout params
    // and is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own top view rather
    // than the parent, and bind searches the right tree. When attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_provider_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderNoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvNoteText;
      TextView tvNoteText = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteText == null) {
        break missingId;
      }

      id = R.id.tvSelectedChildrenCount;
      TextView tvSelectedChildrenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedChildrenCount == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type fails
      // here with a ClassCastException, not with the missing-view message.
      return new ItemProviderNoteBinding((ConstraintLayout) rootView, tvNoteText,
          tvSelectedChildrenCount, tvUpdateTime);
    }
    // This line is only reached through a break, so id still holds the lookup that returned null.
    // getResourceName turns that number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
