/*
 * Binds the item_report_buttons layout, which pairs an add button and a subtract button with a
 * guideline and an item label. Inflation goes through the two inflate overloads into bind, and
 * bind can also be given a view that is already inflated. Each child id is checked in turn, and
 * the first one not found aborts with a NullPointerException naming it. The root ConstraintLayout
 * is exposed twice: once through getRoot and once as layoutReportButtons.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class ItemReportButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnSubtract;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutReportButtons;

  @NonNull
  public final TextView tvItemText;

  private ItemReportButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnSubtract, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layoutReportButtons, @NonNull TextView tvItemText) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSubtract = btnSubtract;
    this.guideline = guideline;
    this.layoutReportButtons = layoutReportButtons;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the convenience form for callers with no container. The resulting view is unattached
    // and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's top view. If the inflater attached
    // instead, it would return the parent and the id lookups would run against the wrong tree.
    View root = inflater.inflate(R.layout.item_report_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnSubtract;
      Button btnSubtract = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtract == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The guideline is a view in the hierarchy, so a layout that lacks it fails here like any
      // other missing child.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root itself carries this id, so it is taken by cast rather than found by a lookup, and
      // it can never be missing. It is the same object that getRoot returns.
      ConstraintLayout layoutReportButtons = (ConstraintLayout) rootView;

      id = R.id.tvItemText;
      TextView tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      return new ItemReportButtonsBinding((ConstraintLayout) rootView, btnAdd, btnSubtract,
          guideline, layoutReportButtons, tvItemText);
    }
    // id still holds the last lookup attempted, which is the one that returned null. That is why
    // each step assigns id before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
