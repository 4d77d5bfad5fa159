/*
 * Binds the item_child_temperature layout, whose ConstraintLayout root holds nine buttons, an
 * image view and two text views. inflate turns the layout resource into a view tree and passes it
 * to bind. bind looks up each child by id and builds the binding only when all of them are
 * present. layoutTemperature is not looked up: it is the root itself, so the root is exposed both
 * through getRoot and through that field.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class ItemChildTemperatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddItem;

  @NonNull
  public final Button btnDecrementTemp;

  @NonNull
  public final Button btnDeleteTemp;

  @NonNull
  public final Button btnIncrementTemp;

  @NonNull
  public final Button btnTemp36;

  @NonNull
  public final Button btnTemp37;

  @NonNull
  public final Button btnTemp38;

  @NonNull
  public final Button btnTemp39;

  @NonNull
  public final Button btnTemp40;

  @NonNull
  public final ImageView imgTemperature;

  /**
   * Same object as rootView, taken from the root rather than found among its children.
   */
  @NonNull
  public final ConstraintLayout layoutTemperature;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Called only from bind once every lookup has succeeded, so each argument is non-null.
   */
  private ItemChildTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddItem, @NonNull Button btnDecrementTemp, @NonNull Button btnDeleteTemp,
      @NonNull Button btnIncrementTemp, @NonNull Button btnTemp36, @NonNull Button btnTemp37,
      @NonNull Button btnTemp38, @NonNull Button btnTemp39, @NonNull Button btnTemp40,
      @NonNull ImageView imgTemperature, @NonNull ConstraintLayout layoutTemperature,
      @NonNull TextView tvRecordTime, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.btnAddItem = btnAddItem;
    this.btnDecrementTemp = btnDecrementTemp;
    this.btnDeleteTemp = btnDeleteTemp;
    this.btnIncrementTemp = btnIncrementTemp;
    this.btnTemp36 = btnTemp36;
    this.btnTemp37 = btnTemp37;
    this.btnTemp38 = btnTemp38;
    this.btnTemp39 = btnTemp39;
    this.btnTemp40 = btnTemp40;
    this.imgTemperature = imgTemperature;
    this.layoutTemperature = layoutTemperature;
    this.tvRecordTime = tvRecordTime;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the item root. Passing parent only lets
    // the root receive layout params built for that container.
    View root = inflater.inflate(R.layout.item_child_temperature, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildTemperatureBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Twelve lookups run in order, and the first that returns null exits the block. The lookup
    // order decides which id is reported when several are missing.
    missingId: {
      id = R.id.btnAddItem;
      // The lookup result is assigned to the variable's type, so a view with this id that is not a
      // Button throws ClassCastException here rather than being reported as missing.
      Button btnAddItem = ViewBindings.findChildViewById(rootView, id);
      if (btnAddItem == null) {
        break missingId;
      }

      id = R.id.btnDecrementTemp;
      Button btnDecrementTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrementTemp == null) {
        break missingId;
      }

      id = R.id.btnDeleteTemp;
      Button btnDeleteTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteTemp == null) {
        break missingId;
      }

      id = R.id.btnIncrementTemp;
      Button btnIncrementTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrementTemp == null) {
        break missingId;
      }

      // Each of the five btnTemp buttons is required on its own, so removing any one from the
      // layout makes bind throw.
      id = R.id.btnTemp36;
      Button btnTemp36 = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp36 == null) {
        break missingId;
      }

      id = R.id.btnTemp37;
      Button btnTemp37 = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp37 == null) {
        break missingId;
      }

      id = R.id.btnTemp38;
      Button btnTemp38 = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp38 == null) {
        break missingId;
      }

      id = R.id.btnTemp39;
      Button btnTemp39 = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp39 == null) {
        break missingId;
      }

      id = R.id.btnTemp40;
      Button btnTemp40 = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp40 == null) {
        break missingId;
      }

      id = R.id.imgTemperature;
      ImageView imgTemperature = ViewBindings.findChildViewById(rootView, id);
      if (imgTemperature == null) {
        break missingId;
      }

      // Taking the root directly means this entry can never trigger the missing-id path. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the ten earlier
      // lookups have succeeded.
      ConstraintLayout layoutTemperature = (ConstraintLayout) rootView;

      id = R.id.tvRecordTime;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and layoutTemperature hold the same reference.
      return new ItemChildTemperatureBinding((ConstraintLayout) rootView, btnAddItem,
          btnDecrementTemp, btnDeleteTemp, btnIncrementTemp, btnTemp36, btnTemp37, btnTemp38,
          btnTemp39, btnTemp40, imgTemperature, layoutTemperature, tvRecordTime, tvTemperature);
    }
    // Example: with btnTemp38 absent, id holds R.id.btnTemp38 at the break, the lookups from
    // btnTemp39 onward are skipped, and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
