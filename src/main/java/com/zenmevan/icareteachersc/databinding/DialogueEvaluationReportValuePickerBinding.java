/*
 * Inflates the dialogue_evaluation_report_value_picker layout, or wraps one already inflated, and
 * keeps typed references to its RelativeLayout root and three child views. Both inflate overloads
 * end in bind, which looks up each child by id and builds the object only when all three are
 * found, so an instance never holds a null view.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class DialogueEvaluationReportValuePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView layoutSelectionData;

  @NonNull
  public final RadioGroup rbReportLegendValues;

  @NonNull
  public final TextView tvReportItemValueSelectionTitle;

  private DialogueEvaluationReportValuePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView layoutSelectionData, @NonNull RadioGroup rbReportLegendValues,
      @NonNull TextView tvReportItemValueSelectionTitle) {
    this.rootView = rootView;
    this.layoutSelectionData = layoutSelectionData;
    this.rbReportLegendValues = rbReportLegendValues;
    this.tvReportItemValueSelectionTitle = tvReportItemValueSelectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueEvaluationReportValuePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_*
    // attributes are dropped until a container adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueEvaluationReportValuePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply LayoutParams, and attaching happens below, so passing true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogue_evaluation_report_value_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueEvaluationReportValuePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.layoutSelectionData;
      ScrollView layoutSelectionData = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectionData == null) {
        break missingId;
      }

      id = R.id.rbReportLegendValues;
      RadioGroup rbReportLegendValues = ViewBindings.findChildViewById(rootView, id);
      if (rbReportLegendValues == null) {
        break missingId;
      }

      id = R.id.tvReportItemValueSelectionTitle;
      TextView tvReportItemValueSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportItemValueSelectionTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's RelativeLayout root; any other view type
      // throws ClassCastException here.
      return new DialogueEvaluationReportValuePickerBinding((RelativeLayout) rootView,
          layoutSelectionData, rbReportLegendValues, tvReportItemValueSelectionTitle);
    }
    // id still holds the id that failed, turned into package:id/name text. If all three views are
    // missing, the message names layoutSelectionData, the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
