/*
 * Wraps the item_number_list layout, a ConstraintLayout that holds a ColorListValuePicker. inflate
 * builds the layout and passes it to bind. bind reuses the root as the layout field, looks up the
 * picker by id, and throws naming that id if it is absent.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.customwidgets.ColorListValuePicker;

public final class ItemNumberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ColorListValuePicker valueListPicker;

  private ItemNumberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ColorListValuePicker valueListPicker) {
    this.rootView = rootView;
    this.layout = layout;
    this.valueListPicker = valueListPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNumberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNumberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is the inflated ConstraintLayout even when a parent is given; a true
    // attachToParent then requires that parent to be non-null.
    View root = inflater.inflate(R.layout.item_number_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNumberListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a wrong root type throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.valueListPicker;
      ColorListValuePicker valueListPicker = ViewBindings.findChildViewById(rootView, id);
      if (valueListPicker == null) {
        break missingId;
      }

      return new ItemNumberListBinding((ConstraintLayout) rootView, layout, valueListPicker);
    }
    // Java accepts the read of id here because the only break comes after its assignment, so id is
    // always R.id.valueListPicker at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
