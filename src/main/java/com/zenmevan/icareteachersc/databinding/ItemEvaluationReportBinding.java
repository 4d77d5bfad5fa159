/*
 * Binds one row of the item_evaluation_report layout, a LinearLayout with a title, a value text
 * inside a RelativeLayout and a separator view, to final typed fields. inflate builds the row from
 * the layout and hands it to bind. bind checks the four children in a fixed order and either
 * constructs the binding or throws, naming the first child not found.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

import me.grantland.widget.AutofitTextView;

public final class ItemEvaluationReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlItemValue;

  @NonNull
  public final AutofitTextView tvItemTitle;

  @NonNull
  public final TextView tvItemValue;

  /**
   * Typed as a plain View, so any widget carrying this id passes the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemEvaluationReportBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlItemValue, @NonNull AutofitTextView tvItemTitle,
      @NonNull TextView tvItemValue, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rlItemValue = rlItemValue;
    this.tvItemTitle = tvItemTitle;
    this.tvItemValue = tvItemValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluationReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached by the inflater; a given parent only shapes its layout params, and
    // the step below adds it when asked.
    View root = inflater.inflate(R.layout.item_evaluation_report, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluationReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // The checks run in field order, so when several views are missing the error names rlItemValue
    // first, then tvItemTitle, tvItemValue and viewLine.
    missingId: {
      id = R.id.rlItemValue;
      RelativeLayout rlItemValue = ViewBindings.findChildViewById(rootView, id);
      if (rlItemValue == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      AutofitTextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvItemValue;
      TextView tvItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemEvaluationReportBinding((LinearLayout) rootView, rlItemValue, tvItemTitle,
          tvItemValue, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
