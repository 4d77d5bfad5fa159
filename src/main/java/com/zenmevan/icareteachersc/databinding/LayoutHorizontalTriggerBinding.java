/*
 * Binds the horizontal trigger layout: back and next buttons around a TextView for the selected
 * item, all inside a ConstraintLayout. The inflate overloads build the view tree and pass it to
 * bind. bind resolves the three children by id in order, back, next, then the text. It returns a
 * binding only when all three exist, and otherwise it throws a NullPointerException with the
 * resource name of the first one that was missing.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

/**
 * Fields are final and set once, so a binding always refers to the views of a single inflated
 * tree.
 */
public final class LayoutHorizontalTriggerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNavigateBack;

  @NonNull
  public final Button btnNavigateNext;

  @NonNull
  public final TextView tvNavigationSelectedItem;

  /**
   * Only bind calls this, after checking all three lookups for null.
   */
  private LayoutHorizontalTriggerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNavigateBack, @NonNull Button btnNavigateNext,
      @NonNull TextView tvNavigationSelectedItem) {
    this.rootView = rootView;
    this.btnNavigateBack = btnNavigateBack;
    this.btnNavigateNext = btnNavigateNext;
    this.tvNavigationSelectedItem = tvNavigationSelectedItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.layout_horizontal_trigger, parent, false);
    if (attachToParent) {
      // A true flag with a null parent is not allowed, since the view is added to parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalTriggerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, if
    // btnNavigateNext is absent, btnNavigateBack is found first, id becomes R.id.btnNavigateNext,
    // the lookup returns null, and tvNavigationSelectedItem is never searched.
    missingId: {
      id = R.id.btnNavigateBack;
      Button btnNavigateBack = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateBack == null) {
        break missingId;
      }

      id = R.id.btnNavigateNext;
      Button btnNavigateNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateNext == null) {
        break missingId;
      }

      id = R.id.tvNavigationSelectedItem;
      TextView tvNavigationSelectedItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationSelectedItem == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails with ClassCastException for any other
      // root type.
      return new LayoutHorizontalTriggerBinding((ConstraintLayout) rootView, btnNavigateBack,
          btnNavigateNext, tvNavigationSelectedItem);
    }
    // Builds the error text from the resource name of the id that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
