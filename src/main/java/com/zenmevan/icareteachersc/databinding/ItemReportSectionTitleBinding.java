/*
 * Wraps the item_report_section_title layout, which is a single TextView used as the section
 * title. bind checks the root for null and then casts it, storing the same view as both root and
 * tvSectionTitle. The inflate overloads create the view and pass it on to bind.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmevan.icareteachersc.R;

public final class ItemReportSectionTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSectionTitle;

  private ItemReportSectionTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated TextView as the value given to bind. Attaching happens
    // afterwards only when it is requested.
    View root = inflater.inflate(R.layout.item_report_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportSectionTitleBinding bind(@NonNull View rootView) {
    // This explicit check matters because NonNull is only an annotation and a null argument would
    // otherwise pass through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed: the title is the root. If the layout's root were not a TextView, this
    // cast would throw.
    TextView tvSectionTitle = (TextView) rootView;

    return new ItemReportSectionTitleBinding((TextView) rootView, tvSectionTitle);
  }
}
