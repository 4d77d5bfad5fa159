/*
 * Inflates the dialogue_grade_picker layout, or wraps an inflated copy, and exposes its
 * RelativeLayout root plus six child views, including a NumberPad and an AutofitTextView. Every
 * path to an instance goes through bind, which checks each id in turn and throws on the first one
 * that is absent.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.customwidgets.NumberPad;

import me.grantland.widget.AutofitTextView;

public final class DialogueGradePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final NumberPad gradePicker;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AutofitTextView tvChildName;

  @NonNull
  public final View vSeparator;

  /**
   * Private so that bind, after all six lookups succeed, is the only way to get an instance; each
   * field is set once here and never reassigned.
   */
  private DialogueGradePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnNext,
      @NonNull NumberPad gradePicker, @NonNull RelativeLayout rlBottom,
      @NonNull AutofitTextView tvChildName, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.gradePicker = gradePicker;
    this.rlBottom = rlBottom;
    this.tvChildName = tvChildName;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueGradePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueGradePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true, the root is added
    // with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialogue_grade_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueGradePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical field-name order, which decides the reported id: a layout
      // lacking both btnNext and tvChildName fails on btnNext.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.gradePicker;
      NumberPad gradePicker = ViewBindings.findChildViewById(rootView, id);
      if (gradePicker == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tvChildName;
      AutofitTextView tvChildName = ViewBindings.findChildViewById(rootView, id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      // Typed as plain View, so any widget with this id passes. The other lookups also need the
      // found view to be of the declared class, or a ClassCastException is thrown on assignment.
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      return new DialogueGradePickerBinding((RelativeLayout) rootView, btnCancel, btnNext,
          gradePicker, rlBottom, tvChildName, vSeparator);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
