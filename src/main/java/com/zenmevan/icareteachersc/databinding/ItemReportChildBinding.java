/*
 * Gives typed access to the child photo and name label in the item_report_child layout. inflate
 * creates the layout and passes it to bind, while bind alone serves views that are already
 * inflated. The two child lookups run in order, and a missing one ends in a NullPointerException
 * naming its id. The root RelativeLayout is also stored as rlChildReport.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

import me.grantland.widget.AutofitTextView;

public final class ItemReportChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgChild;

  @NonNull
  public final RelativeLayout rlChildReport;

  @NonNull
  public final AutofitTextView tvChildName;

  private ItemReportChildBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgChild,
      @NonNull RelativeLayout rlChildReport, @NonNull AutofitTextView tvChildName) {
    this.rootView = rootView;
    this.imgChild = imgChild;
    this.rlChildReport = rlChildReport;
    this.tvChildName = tvChildName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent to attach to, the returned binding's root is detached until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always this layout's own top view. Setting
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_report_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgChild;
      ImageView imgChild = ViewBindings.findChildViewById(rootView, id);
      if (imgChild == null) {
        break missingId;
      }

      // The root view carries this id itself, so it needs no lookup and no null check.
      // rlChildReport and getRoot refer to one object.
      RelativeLayout rlChildReport = (RelativeLayout) rootView;

      id = R.id.tvChildName;
      // A view with this id that is not an AutofitTextView throws ClassCastException here rather
      // than counting as missing.
      AutofitTextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      return new ItemReportChildBinding((RelativeLayout) rootView, imgChild, rlChildReport,
          tvChildName);
    }
    // id is the image or name lookup that broke out of the block. The image is checked first, so
    // if both are absent the message names imgChild.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
