/*
 * Binds the item_report_radio_buttons layout, whose top element is a DailyReportRadioGroup. The
 * root is the only view exposed, under two names, so bind performs no child lookups. It checks for
 * null and then casts, and both inflate overloads route through it.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.customwidgets.DailyReportRadioGroup;

public final class ItemReportRadioButtonsBinding implements ViewBinding {
  @NonNull
  private final DailyReportRadioGroup rootView;

  @NonNull
  public final DailyReportRadioGroup rgReportRadioGroup;

  private ItemReportRadioButtonsBinding(@NonNull DailyReportRadioGroup rootView,
      @NonNull DailyReportRadioGroup rgReportRadioGroup) {
    this.rootView = rootView;
    this.rgReportRadioGroup = rgReportRadioGroup;
  }

  @Override
  @NonNull
  public DailyReportRadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the value handed to bind is the radio group
    // itself.
    View root = inflater.inflate(R.layout.item_report_radio_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportRadioButtonsBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so an explicit null check gives a clear failure
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. The layout's top element must stay
    // a DailyReportRadioGroup.
    DailyReportRadioGroup rgReportRadioGroup = (DailyReportRadioGroup) rootView;

    return new ItemReportRadioButtonsBinding((DailyReportRadioGroup) rootView, rgReportRadioGroup);
  }
}
