/*
 * Gives typed access to the item_evaluation_report_remark layout, a ConstraintLayout holding a
 * remark EditText and its title. inflate builds the layout and passes its root to bind. bind finds
 * both children or throws, naming the missing one, and the resulting fields are fixed for the
 * binding's lifetime.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

import me.grantland.widget.AutofitTextView;

public final class ItemEvaluationReportRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final AutofitTextView tvRemarkTitle;

  private ItemEvaluationReportRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etRemark, @NonNull AutofitTextView tvRemarkTitle) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.tvRemarkTitle = tvRemarkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationReportRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationReportRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is a separate step that
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_evaluation_report_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationReportRemarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // etRemark is checked before tvRemarkTitle, so when both are missing the error names etRemark.
    missingId: {
      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tvRemarkTitle;
      AutofitTextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemEvaluationReportRemarkBinding((ConstraintLayout) rootView, etRemark,
          tvRemarkTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
