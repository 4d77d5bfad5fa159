/*
 * Binds the item_child_report_selection layout, a ConstraintLayout root holding a CheckBox, two
 * image views and a TextView, to typed final fields. inflate creates the tree and passes it to
 * bind, which resolves the four children by id and constructs the binding only if every one is
 * found.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class ItemChildReportSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chkChild;

  @NonNull
  public final ImageView imgApproved;

  @NonNull
  public final ImageView imgChild;

  @NonNull
  public final TextView tvChildName;

  private ItemChildReportSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox chkChild, @NonNull ImageView imgApproved, @NonNull ImageView imgChild,
      @NonNull TextView tvChildName) {
    this.rootView = rootView;
    this.chkChild = chkChild;
    this.imgApproved = imgApproved;
    this.imgChild = imgChild;
    this.tvChildName = tvChildName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildReportSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildReportSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. attachToRoot is false so the returned view is
    // the item root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_child_report_selection, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildReportSelectionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first lookup to return null exits this block, skipping the remaining lookups and the
    // return.
    missingId: {
      id = R.id.chkChild;
      CheckBox chkChild = ViewBindings.findChildViewById(rootView, id);
      if (chkChild == null) {
        break missingId;
      }

      id = R.id.imgApproved;
      ImageView imgApproved = ViewBindings.findChildViewById(rootView, id);
      if (imgApproved == null) {
        break missingId;
      }

      id = R.id.imgChild;
      ImageView imgChild = ViewBindings.findChildViewById(rootView, id);
      if (imgChild == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      TextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // here even though all four children were found.
      return new ItemChildReportSelectionBinding((ConstraintLayout) rootView, chkChild, imgApproved,
          imgChild, tvChildName);
    }
    // Example: with imgApproved absent, chkChild is found, the break fires with id set to
    // R.id.imgApproved, and imgChild and tvChildName are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
