/*
 * Binds the layout_child_report_info layout, which combines a populate button, a child photo
 * inside its own container, present and absent labels, and auto-fitting name and special-needs
 * labels. inflate creates the layout and hands it to bind, and bind also accepts a view inflated
 * elsewhere. bind looks up seven children one after another and throws a NullPointerException
 * naming the first that is missing, so every field of a returned binding is set. The root
 * RelativeLayout is exposed both through getRoot and as rlChildReport.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

import me.grantland.widget.AutofitTextView;

public final class LayoutChildReportInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPopulate;

  @NonNull
  public final ImageView imgChild;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final RelativeLayout rlChildReport;

  @NonNull
  public final TextView tvAbsent;

  @NonNull
  public final AutofitTextView tvChildName;

  @NonNull
  public final TextView tvPresent;

  @NonNull
  public final AutofitTextView tvSpecialNeeds;

  private LayoutChildReportInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPopulate, @NonNull ImageView imgChild,
      @NonNull RelativeLayout imgLayout, @NonNull RelativeLayout rlChildReport,
      @NonNull TextView tvAbsent, @NonNull AutofitTextView tvChildName,
      @NonNull TextView tvPresent, @NonNull AutofitTextView tvSpecialNeeds) {
    this.rootView = rootView;
    this.btnPopulate = btnPopulate;
    this.imgChild = imgChild;
    this.imgLayout = imgLayout;
    this.rlChildReport = rlChildReport;
    this.tvAbsent = tvAbsent;
    this.tvChildName = tvChildName;
    this.tvPresent = tvPresent;
    this.tvSpecialNeeds = tvSpecialNeeds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is built without parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is this layout's top view. This lets bind search
    // the right hierarchy and lets the cast at the end succeed.
    View root = inflater.inflate(R.layout.layout_child_report_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildReportInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnPopulate;
      Button btnPopulate = ViewBindings.findChildViewById(rootView, id);
      if (btnPopulate == null) {
        break missingId;
      }

      id = R.id.imgChild;
      ImageView imgChild = ViewBindings.findChildViewById(rootView, id);
      if (imgChild == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      // imgLayout is a RelativeLayout nested inside the root, separate from the outer root layout.
      // A view with this id of another type throws ClassCastException.
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      // The root view carries this id itself, so it is taken by cast with no lookup and is never
      // reported as missing.
      RelativeLayout rlChildReport = (RelativeLayout) rootView;

      // Lookups follow the order of the fields. If both tvAbsent and tvPresent were missing, the
      // message would name tvAbsent because it is checked first.
      id = R.id.tvAbsent;
      TextView tvAbsent = ViewBindings.findChildViewById(rootView, id);
      if (tvAbsent == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      AutofitTextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tvPresent;
      TextView tvPresent = ViewBindings.findChildViewById(rootView, id);
      if (tvPresent == null) {
        break missingId;
      }

      id = R.id.tvSpecialNeeds;
      // This is the last check. Passing it means all seven lookups succeeded and the binding can
      // be built.
      AutofitTextView tvSpecialNeeds = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialNeeds == null) {
        break missingId;
      }

      return new LayoutChildReportInfoBinding((RelativeLayout) rootView, btnPopulate, imgChild,
          imgLayout, rlChildReport, tvAbsent, tvChildName, tvPresent, tvSpecialNeeds);
    }
    // Only reached by a break, so id is the child that was not found. getResourceName converts it
    // to a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
