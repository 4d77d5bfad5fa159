/*
 * Wraps the item_evaluation_report_title layout, a LinearLayout whose only bound child is an
 * auto-fitting group title. inflate builds the layout and defers to bind, which resolves that
 * single child or throws naming it.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

import me.grantland.widget.AutofitTextView;

public final class ItemEvaluationReportTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutofitTextView tvEvaluationReportGroupTitle;

  private ItemEvaluationReportTitleBinding(@NonNull LinearLayout rootView,
      @NonNull AutofitTextView tvEvaluationReportGroupTitle) {
    this.rootView = rootView;
    this.tvEvaluationReportGroupTitle = tvEvaluationReportGroupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationReportTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationReportTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated LinearLayout even when a parent is given, because
    // attachToRoot is false; a true flag then adds it to the non-null parent.
    View root = inflater.inflate(R.layout.item_evaluation_report_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationReportTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // With only one lookup, the throw below can only report R.id.tvEvaluationReportGroupTitle.
    missingId: {
      id = R.id.tvEvaluationReportGroupTitle;
      AutofitTextView tvEvaluationReportGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluationReportGroupTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemEvaluationReportTitleBinding((LinearLayout) rootView,
          tvEvaluationReportGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
