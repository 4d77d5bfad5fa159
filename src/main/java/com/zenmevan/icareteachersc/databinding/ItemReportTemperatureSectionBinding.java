/*
 * Binds the item_report_temperature_section layout, whose top element is a RecyclerView. That one
 * view is exposed both as the root and as rvChildTemperature. bind null-checks and casts the view,
 * and the inflate overloads create the layout and delegate to it. Any adapter or layout manager
 * must be set by the caller after binding.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenmevan.icareteachersc.R;

public final class ItemReportTemperatureSectionBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvChildTemperature;

  private ItemReportTemperatureSectionBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvChildTemperature) {
    this.rootView = rootView;
    this.rvChildTemperature = rvChildTemperature;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportTemperatureSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportTemperatureSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind receives the RecyclerView and not the parent
    // container.
    View root = inflater.inflate(R.layout.item_report_temperature_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportTemperatureSectionBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the parameter name, since the annotation does not stop
    // null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so both fields point to one RecyclerView. A root of another
    // type throws ClassCastException.
    RecyclerView rvChildTemperature = (RecyclerView) rootView;

    return new ItemReportTemperatureSectionBinding((RecyclerView) rootView,
        rvChildTemperature);
  }
}
