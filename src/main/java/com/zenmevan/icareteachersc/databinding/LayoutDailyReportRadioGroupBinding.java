/*
 * Binds the daily report radio group layout, a ConstraintLayout holding four SquaredRadioButton
 * options, a RadioGroup, a Guideline and a title TextView, to final fields. Both inflate overloads
 * inflate the layout and then call bind, which resolves each child by id in a fixed order. If
 * every lookup succeeds, bind wraps them in a new instance. Otherwise it throws a
 * NullPointerException naming the first id that was not found. The fields never change after
 * construction, so one instance stays tied to one inflated view tree.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.customwidgets.SquaredRadioButton;

public final class LayoutDailyReportRadioGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SquaredRadioButton badRadioButton;

  @NonNull
  public final SquaredRadioButton goodRadioButton;

  /**
   * The Guideline is bound like any other child, so the layout must give it this id or bind fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SquaredRadioButton neutralRadioButton;

  @NonNull
  public final SquaredRadioButton notAvailableRadioButton;

  /**
   * radioGroup is looked up by its own id, separately from the four buttons, and bind does not
   * check whether the buttons sit inside it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, after every view has been checked for null.
   */
  private LayoutDailyReportRadioGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SquaredRadioButton badRadioButton, @NonNull SquaredRadioButton goodRadioButton,
      @NonNull Guideline guideline, @NonNull SquaredRadioButton neutralRadioButton,
      @NonNull SquaredRadioButton notAvailableRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.badRadioButton = badRadioButton;
    this.goodRadioButton = goodRadioButton;
    this.guideline = guideline;
    this.neutralRadioButton = neutralRadioButton;
    this.notAvailableRadioButton = notAvailableRadioButton;
    this.radioGroup = radioGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyReportRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyReportRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching is left to the next
    // step so that the same root is returned either way.
    View root = inflater.inflate(R.layout.layout_daily_report_radio_group, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyReportRadioGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in the order written, and a break leaves id set to the failing one. For example,
    // if badRadioButton and goodRadioButton exist but guideline does not, id is R.id.guideline
    // when the block is left, and later views are never searched.
    missingId: {
      id = R.id.badRadioButton;
      SquaredRadioButton badRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (badRadioButton == null) {
        break missingId;
      }

      id = R.id.goodRadioButton;
      SquaredRadioButton goodRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (goodRadioButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.neutralRadioButton;
      SquaredRadioButton neutralRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (neutralRadioButton == null) {
        break missingId;
      }

      id = R.id.notAvailableRadioButton;
      SquaredRadioButton notAvailableRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (notAvailableRadioButton == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with a different root type fails
      // with ClassCastException even when all children exist.
      return new LayoutDailyReportRadioGroupBinding((ConstraintLayout) rootView, badRadioButton,
          goodRadioButton, guideline, neutralRadioButton, notAvailableRadioButton, radioGroup,
          tvTitle);
    }
    // Reached only through a break, so id always names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
