/*
 * Wraps the item_report_divider layout, whose single top view is the divider itself. There are no
 * children to look up, so bind only rejects a null view and then stores it in both fields. Both
 * inflate overloads end in bind.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmevan.icareteachersc.R;

public final class ItemReportDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View reportDivider;

  private ItemReportDividerBinding(@NonNull View rootView, @NonNull View reportDivider) {
    this.rootView = rootView;
    this.reportDivider = reportDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so root is the divider and not the parent.
    View root = inflater.inflate(R.layout.item_report_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDividerBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null argument at runtime. This check fails fast with
    // a message naming the parameter, instead of building a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The divider is the root view, so reportDivider and getRoot always return the same object.
    View reportDivider = (View) rootView;

    return new ItemReportDividerBinding(rootView, reportDivider);
  }
}
