/*
 * Wraps the item_checklist layout, a ConstraintLayout root holding a CheckBox and an
 * AutofitTextView, in typed final fields. Both inflate overloads lead into bind, which resolves
 * the two children by id and throws if either is absent.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

import me.grantland.widget.AutofitTextView;

public final class ItemChecklistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox chkListItem;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AutofitTextView tvCheckListItemTitle;

  private ItemChecklistBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox chkListItem,
      @NonNull ConstraintLayout layout, @NonNull AutofitTextView tvCheckListItemTitle) {
    this.rootView = rootView;
    this.chkListItem = chkListItem;
    this.layout = layout;
    this.tvCheckListItemTitle = tvCheckListItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checklist, parent, false);
    // Attaching after inflation keeps the returned root as the item view. A null parent with
    // attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChecklistBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.chkListItem;
      CheckBox chkListItem = ViewBindings.findChildViewById(rootView, id);
      if (chkListItem == null) {
        break missingId;
      }

      // layout is the root itself, cast rather than looked up among the children, so it can never
      // be the missing view, and rootView and layout refer to the same object. A root that is not
      // a ConstraintLayout throws ClassCastException here, before tvCheckListItemTitle is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tvCheckListItemTitle;
      AutofitTextView tvCheckListItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckListItemTitle == null) {
        break missingId;
      }

      return new ItemChecklistBinding((ConstraintLayout) rootView, chkListItem, layout,
          tvCheckListItemTitle);
    }
    // Reached only through a break. id then names whichever of chkListItem or tvCheckListItemTitle
    // was not found, and chkListItem is reported if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
