/*
 * Holds the add and minus buttons, the titles RelativeLayout and two text views of the time
 * estimation layout, all found by id under a RelativeLayout root. Both inflate overloads inflate
 * the layout and hand its root to bind; a root inflated elsewhere can also be passed straight to
 * bind. bind checks the five children in declaration order and throws a NullPointerException that
 * names the first one not found.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class LayoutTimeEstimationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddTime;

  @NonNull
  public final Button btnMinusTime;

  @NonNull
  public final RelativeLayout rlTitles;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvTimeEstimated;

  private LayoutTimeEstimationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddTime, @NonNull Button btnMinusTime, @NonNull RelativeLayout rlTitles,
      @NonNull TextView tvHour, @NonNull TextView tvTimeEstimated) {
    this.rootView = rootView;
    this.btnAddTime = btnAddTime;
    this.btnMinusTime = btnMinusTime;
    this.rlTitles = rlTitles;
    this.tvHour = tvHour;
    this.tvTimeEstimated = tvTimeEstimated;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeEstimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeEstimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent. With attachToParent
    // true, the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_time_estimation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeEstimationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnAddTime;
      Button btnAddTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTime == null) {
        break missingId;
      }

      id = R.id.btnMinusTime;
      Button btnMinusTime = ViewBindings.findChildViewById(rootView, id);
      if (btnMinusTime == null) {
        break missingId;
      }

      id = R.id.rlTitles;
      // This lookup checks only that the titles container is present; none of its own children are
      // bound here.
      RelativeLayout rlTitles = ViewBindings.findChildViewById(rootView, id);
      if (rlTitles == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvTimeEstimated;
      TextView tvTimeEstimated = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEstimated == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of the wrong type gives a
      // ClassCastException, not the missing-view error.
      return new LayoutTimeEstimationBinding((RelativeLayout) rootView, btnAddTime, btnMinusTime,
          rlTitles, tvHour, tvTimeEstimated);
    }
    // For example, if only tvHour is absent, the three earlier lookups pass, id is left at
    // R.id.tvHour, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
