/*
 * Binds the five text views and the separator view of the report children selection layout to
 * final fields, so callers can reach them without repeated lookups. Both inflate overloads inflate
 * the layout and pass its root to bind, which is also the entry point for a root inflated
 * elsewhere. bind looks up each child by id in a fixed order and builds an instance only when all
 * six are found. The root must be a ConstraintLayout, because bind casts it.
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

public final class LayoutReportChildrenSelectionBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; every public field below is a descendant of it found
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSelectedChildren;

  @NonNull
  public final TextView tvApprovedReportTitle;

  @NonNull
  public final TextView tvApprovedReportsCount;

  @NonNull
  public final TextView tvSelectedChildrenCount;

  @NonNull
  public final TextView tvSelectedChildrenTitle;

  @NonNull
  public final View vSeparator;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private LayoutReportChildrenSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSelectedChildren, @NonNull TextView tvApprovedReportTitle,
      @NonNull TextView tvApprovedReportsCount, @NonNull TextView tvSelectedChildrenCount,
      @NonNull TextView tvSelectedChildrenTitle, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.btnSelectedChildren = btnSelectedChildren;
    this.tvApprovedReportTitle = tvApprovedReportTitle;
    this.tvApprovedReportsCount = tvApprovedReportsCount;
    this.tvSelectedChildrenCount = tvSelectedChildrenCount;
    this.tvSelectedChildrenTitle = tvSelectedChildrenTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static LayoutReportChildrenSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportChildrenSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is
    // what bind needs, while the parent still shapes the root's layout params. Attaching is then
    // done by hand, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_report_children_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportChildrenSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnSelectedChildren;
      TextView btnSelectedChildren = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectedChildren == null) {
        break missingId;
      }

      id = R.id.tvApprovedReportTitle;
      TextView tvApprovedReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovedReportTitle == null) {
        break missingId;
      }

      id = R.id.tvApprovedReportsCount;
      TextView tvApprovedReportsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovedReportsCount == null) {
        break missingId;
      }

      id = R.id.tvSelectedChildrenCount;
      TextView tvSelectedChildrenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedChildrenCount == null) {
        break missingId;
      }

      id = R.id.tvSelectedChildrenTitle;
      TextView tvSelectedChildrenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedChildrenTitle == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after all six
      // lookups have succeeded.
      return new LayoutReportChildrenSelectionBinding((ConstraintLayout) rootView,
          btnSelectedChildren, tvApprovedReportTitle, tvApprovedReportsCount,
          tvSelectedChildrenCount, tvSelectedChildrenTitle, vSeparator);
    }
    // Only a break reaches this line, so id holds the first id whose lookup returned null. For
    // example, if the title view is absent but the button is present, id is
    // R.id.tvApprovedReportTitle, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
