/*
 * Binds the item_child layout, a ConstraintLayout root with eleven named children: a button, a
 * check box, a plain divider view, four image views, a toggle button and three auto-fitting text
 * views. inflate builds the tree from the layout resource, optionally attaches it, and then hands
 * it to bind. bind resolves every child by id in a fixed order and fails on the first one that is
 * missing. Callers read the public final fields directly; they are assigned once in the private
 * constructor.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

import me.grantland.widget.AutofitTextView;

public final class ItemChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReport;

  @NonNull
  public final CheckBox chkChild;

  /**
   * Typed as a plain View, so a view of any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgBirthDayCake;

  @NonNull
  public final ImageView imgChild;

  @NonNull
  public final ImageView imgNoPhoto;

  @NonNull
  public final ImageView imgReportStatus;

  @NonNull
  public final ToggleButton toggleAttendance;

  @NonNull
  public final AutofitTextView tvChildAge;

  @NonNull
  public final AutofitTextView tvChildName;

  @NonNull
  public final AutofitTextView tvChildSpecialNeeds;

  private ItemChildBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReport,
      @NonNull CheckBox chkChild, @NonNull View divider, @NonNull ImageView imgBirthDayCake,
      @NonNull ImageView imgChild, @NonNull ImageView imgNoPhoto,
      @NonNull ImageView imgReportStatus, @NonNull ToggleButton toggleAttendance,
      @NonNull AutofitTextView tvChildAge, @NonNull AutofitTextView tvChildName,
      @NonNull AutofitTextView tvChildSpecialNeeds) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.chkChild = chkChild;
    this.divider = divider;
    this.imgBirthDayCake = imgBirthDayCake;
    this.imgChild = imgChild;
    this.imgNoPhoto = imgNoPhoto;
    this.imgReportStatus = imgReportStatus;
    this.toggleAttendance = toggleAttendance;
    this.tvChildAge = tvChildAge;
    this.tvChildName = tvChildName;
    this.tvChildSpecialNeeds = tvChildSpecialNeeds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached with no parent, leaving the caller to add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root. The parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_child, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The eleven lookups run in order, and the first null stops the rest, so no later view is
    // searched for once one is missing.
    missingId: {
      id = R.id.btnReport;
      // The generic lookup is assigned to the variable's type, so a view with this id that is not
      // a Button throws ClassCastException here instead of taking the missing-id path.
      Button btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.chkChild;
      CheckBox chkChild = ViewBindings.findChildViewById(rootView, id);
      if (chkChild == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgBirthDayCake;
      ImageView imgBirthDayCake = ViewBindings.findChildViewById(rootView, id);
      if (imgBirthDayCake == null) {
        break missingId;
      }

      id = R.id.imgChild;
      ImageView imgChild = ViewBindings.findChildViewById(rootView, id);
      if (imgChild == null) {
        break missingId;
      }

      id = R.id.imgNoPhoto;
      ImageView imgNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgNoPhoto == null) {
        break missingId;
      }

      id = R.id.imgReportStatus;
      ImageView imgReportStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgReportStatus == null) {
        break missingId;
      }

      id = R.id.toggleAttendance;
      ToggleButton toggleAttendance = ViewBindings.findChildViewById(rootView, id);
      if (toggleAttendance == null) {
        break missingId;
      }

      id = R.id.tvChildAge;
      AutofitTextView tvChildAge = ViewBindings.findChildViewById(rootView, id);
      if (tvChildAge == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      AutofitTextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tvChildSpecialNeeds;
      AutofitTextView tvChildSpecialNeeds = ViewBindings.findChildViewById(rootView, id);
      if (tvChildSpecialNeeds == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ItemChildBinding((ConstraintLayout) rootView, btnReport, chkChild, divider,
          imgBirthDayCake, imgChild, imgNoPhoto, imgReportStatus, toggleAttendance, tvChildAge,
          tvChildName, tvChildSpecialNeeds);
    }
    // Example: if imgNoPhoto were absent, the five lookups after it are skipped, id still equals
    // R.id.imgNoPhoto, and getResourceName turns it into the full resource name placed in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
