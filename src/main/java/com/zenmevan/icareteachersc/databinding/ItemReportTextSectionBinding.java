/*
 * Exposes the title and body text views of the item_report_text_section layout. Views come from
 * one of the inflate overloads or an existing view passed to bind. bind finds the body first and
 * then the title, and throws a NullPointerException naming the first id it cannot find. The root
 * must be a ConstraintLayout.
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

public final class ItemReportTextSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  private ItemReportTextSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportTextSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent, so the caller gets a detached view to place later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportTextSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so the lookups in bind run on this layout's tree. If
    // attaching is requested, parent must not be null.
    View root = inflater.inflate(R.layout.item_report_text_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportTextSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // The body is looked up first, so a layout missing both views reports tvBody, not tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemReportTextSectionBinding((ConstraintLayout) rootView, tvBody, tvTitle);
    }
    // id holds the lookup that failed, because each step sets it before searching and the normal
    // path returns before reaching this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
