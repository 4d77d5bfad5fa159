/*
 * Gives typed access to the views of the evaluation report remarks layout. inflate creates the
 * layout and hands its root to bind. bind finds the seven required children by id and builds the
 * binding, or throws naming the first one it could not find. Every field is set once in the
 * private constructor and never changes.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.customwidgets.HorizontalSwipe;

/**
 * Binding for activity_evaluation_report_remarks. The three HorizontalSwipe choosers pick the
 * child, the report and the term.
 */
public final class ActivityEvaluationReportRemarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  /**
   * The three choosers share the HorizontalSwipe type and differ only by id.
   */
  @NonNull
  public final HorizontalSwipe childChooser;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final HorizontalSwipe reportChooser;

  @NonNull
  public final HorizontalSwipe reportTermChooser;

  @NonNull
  public final RecyclerView rvReportRemarks;

  /**
   * Takes the views already found by bind, in the same order as the fields.
   */
  private ActivityEvaluationReportRemarksBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReset, @NonNull Button btnSave, @NonNull HorizontalSwipe childChooser,
      @NonNull ProgressBar pbLoading, @NonNull HorizontalSwipe reportChooser,
      @NonNull HorizontalSwipe reportTermChooser, @NonNull RecyclerView rvReportRemarks) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.childChooser = childChooser;
    this.pbLoading = pbLoading;
    this.reportChooser = reportChooser;
    this.reportTermChooser = reportTermChooser;
    this.rvReportRemarks = rvReportRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluationReportRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params stay unset.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationReportRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. It must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_evaluation_report_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup happens after any addView, so a missing view throws after the root was already
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationReportRemarksBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups follow field order. If both btnSave and pbLoading are absent, the error names
    // btnSave, since its check runs first.
    missingId: {
      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.childChooser;
      // Searched among the root's descendants; the root view itself never matches an id here.
      HorizontalSwipe childChooser = ViewBindings.findChildViewById(rootView, id);
      if (childChooser == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.reportChooser;
      HorizontalSwipe reportChooser = ViewBindings.findChildViewById(rootView, id);
      if (reportChooser == null) {
        break missingId;
      }

      id = R.id.reportTermChooser;
      HorizontalSwipe reportTermChooser = ViewBindings.findChildViewById(rootView, id);
      if (reportTermChooser == null) {
        break missingId;
      }

      id = R.id.rvReportRemarks;
      RecyclerView rvReportRemarks = ViewBindings.findChildViewById(rootView, id);
      if (rvReportRemarks == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even with all
      // seven children present.
      return new ActivityEvaluationReportRemarksBinding((LinearLayout) rootView, btnReset, btnSave,
          childChooser, pbLoading, reportChooser, reportTermChooser, rvReportRemarks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full name of the id, so the message shows which view the layout
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
