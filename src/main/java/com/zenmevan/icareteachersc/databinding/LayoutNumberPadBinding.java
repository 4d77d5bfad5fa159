/*
 * Binds the number pad layout, a GridLayout holding digit buttons 0 to 9, decimal point, delete
 * and done buttons, and a TextView for the value. The inflate overloads create the view tree and
 * call bind. bind resolves the thirteen buttons and the text view by id in a fixed order and stops
 * at the first one that is missing. The grid itself is not looked up: it is the root view, cast to
 * GridLayout. When all lookups succeed, bind builds a binding holding fifteen view fields plus the
 * root. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class LayoutNumberPadBinding implements ViewBinding {
  /**
   * Holds the same object as choiceGrid, because bind passes the cast root for both.
   */
  @NonNull
  private final GridLayout rootView;

  /**
   * The thirteen AppCompatButton fields are each found by their own id, so the layout must define
   * every one of them for binding to succeed.
   */
  @NonNull
  public final AppCompatButton btnDecimalPoint;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatButton btnNumber0;

  @NonNull
  public final AppCompatButton btnNumber1;

  @NonNull
  public final AppCompatButton btnNumber2;

  @NonNull
  public final AppCompatButton btnNumber3;

  @NonNull
  public final AppCompatButton btnNumber4;

  @NonNull
  public final AppCompatButton btnNumber5;

  @NonNull
  public final AppCompatButton btnNumber6;

  @NonNull
  public final AppCompatButton btnNumber7;

  @NonNull
  public final AppCompatButton btnNumber8;

  @NonNull
  public final AppCompatButton btnNumber9;

  /**
   * The delete key is bound like the digit keys, and bind gives it no special behavior.
   */
  @NonNull
  public final AppCompatButton btnNumberDelete;

  /**
   * This is the root view itself, so choiceGrid == getRoot() holds for every instance.
   */
  @NonNull
  public final GridLayout choiceGrid;

  /**
   * The text view for the pad's value is looked up last, after the root cast.
   */
  @NonNull
  public final TextView tvNumberPadValue;

  /**
   * Called only from bind, after each lookup has returned non-null.
   */
  private LayoutNumberPadBinding(@NonNull GridLayout rootView,
      @NonNull AppCompatButton btnDecimalPoint, @NonNull AppCompatButton btnDone,
      @NonNull AppCompatButton btnNumber0, @NonNull AppCompatButton btnNumber1,
      @NonNull AppCompatButton btnNumber2, @NonNull AppCompatButton btnNumber3,
      @NonNull AppCompatButton btnNumber4, @NonNull AppCompatButton btnNumber5,
      @NonNull AppCompatButton btnNumber6, @NonNull AppCompatButton btnNumber7,
      @NonNull AppCompatButton btnNumber8, @NonNull AppCompatButton btnNumber9,
      @NonNull AppCompatButton btnNumberDelete, @NonNull GridLayout choiceGrid,
      @NonNull TextView tvNumberPadValue) {
    this.rootView = rootView;
    this.btnDecimalPoint = btnDecimalPoint;
    this.btnDone = btnDone;
    this.btnNumber0 = btnNumber0;
    this.btnNumber1 = btnNumber1;
    this.btnNumber2 = btnNumber2;
    this.btnNumber3 = btnNumber3;
    this.btnNumber4 = btnNumber4;
    this.btnNumber5 = btnNumber5;
    this.btnNumber6 = btnNumber6;
    this.btnNumber7 = btnNumber7;
    this.btnNumber8 = btnNumber8;
    this.btnNumber9 = btnNumber9;
    this.btnNumberDelete = btnNumberDelete;
    this.choiceGrid = choiceGrid;
    this.tvNumberPadValue = tvNumberPadValue;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the pad is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the GridLayout root matching layout params without attaching it, and
    // the branch below does the attaching.
    View root = inflater.inflate(R.layout.layout_number_pad, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberPadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in the order written and each failure breaks out with id set to that view. For
    // example, if the layout lacked btnNumber5, the first seven lookups succeed, id becomes
    // R.id.btnNumber5, and the exception names it without searching btnNumber6 onward.
    missingId: {
      id = R.id.btnDecimalPoint;
      AppCompatButton btnDecimalPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnDecimalPoint == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnNumber0;
      AppCompatButton btnNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber0 == null) {
        break missingId;
      }

      id = R.id.btnNumber1;
      AppCompatButton btnNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber1 == null) {
        break missingId;
      }

      id = R.id.btnNumber2;
      AppCompatButton btnNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber2 == null) {
        break missingId;
      }

      id = R.id.btnNumber3;
      AppCompatButton btnNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber3 == null) {
        break missingId;
      }

      id = R.id.btnNumber4;
      AppCompatButton btnNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber4 == null) {
        break missingId;
      }

      id = R.id.btnNumber5;
      AppCompatButton btnNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber5 == null) {
        break missingId;
      }

      id = R.id.btnNumber6;
      AppCompatButton btnNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber6 == null) {
        break missingId;
      }

      id = R.id.btnNumber7;
      AppCompatButton btnNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber7 == null) {
        break missingId;
      }

      id = R.id.btnNumber8;
      AppCompatButton btnNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber8 == null) {
        break missingId;
      }

      id = R.id.btnNumber9;
      AppCompatButton btnNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber9 == null) {
        break missingId;
      }

      id = R.id.btnNumberDelete;
      AppCompatButton btnNumberDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnNumberDelete == null) {
        break missingId;
      }

      // choiceGrid is taken by casting the root instead of by id lookup, because it is the root
      // and not one of its children, so it never sets id and never causes a break. The cast throws
      // ClassCastException if the root is not a GridLayout.
      GridLayout choiceGrid = (GridLayout) rootView;

      // Still checked after the cast, so a missing value view is reported even though the grid was
      // already accepted.
      id = R.id.tvNumberPadValue;
      TextView tvNumberPadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberPadValue == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed as the root, so the root and choiceGrid
      // point to the same GridLayout.
      return new LayoutNumberPadBinding((GridLayout) rootView, btnDecimalPoint, btnDone, btnNumber0,
          btnNumber1, btnNumber2, btnNumber3, btnNumber4, btnNumber5, btnNumber6, btnNumber7,
          btnNumber8, btnNumber9, btnNumberDelete, choiceGrid, tvNumberPadValue);
    }
    // Only reachable through a break, so id is the first of the fourteen looked-up ids that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
