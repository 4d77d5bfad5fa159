/*
 * Inflates the dialogue_student_picker layout, or wraps an inflated one, and exposes its
 * ConstraintLayout root with ten child views. These are two ConstraintLayout sections, two
 * buttons, a CheckBox, two plain separator views, a RecyclerView and two TextViews. Instances come
 * only from bind, which checks the ids one by one and throws on the first that cannot be found, so
 * every field of a returned instance is non-null.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

/**
 * Unlike the RelativeLayout-rooted bindings, getRoot and the cast in bind use ConstraintLayout,
 * matching this layout's root.
 */
public final class DialogueStudentPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * actionTop and layoutFooter share the root's type, so only their ids tell them apart.
   */
  @NonNull
  public final ConstraintLayout actionTop;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final CheckBox chkChildrenAll;

  @NonNull
  public final View footerSeparator;

  @NonNull
  public final View headerSeparator;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final RecyclerView rvChildren;

  @NonNull
  public final TextView tvSelectionCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Eleven parameters with repeated types, including three ConstraintLayouts and two Views. bind
   * passes them by position, so the order here and there must agree.
   */
  private DialogueStudentPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionTop, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnOk, @NonNull CheckBox chkChildrenAll,
      @NonNull View footerSeparator, @NonNull View headerSeparator,
      @NonNull ConstraintLayout layoutFooter, @NonNull RecyclerView rvChildren,
      @NonNull TextView tvSelectionCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionTop = actionTop;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.chkChildrenAll = chkChildrenAll;
    this.footerSeparator = footerSeparator;
    this.headerSeparator = headerSeparator;
    this.layoutFooter = layoutFooter;
    this.rvChildren = rvChildren;
    this.tvSelectionCount = tvSelectionCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueStudentPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from the inflater and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueStudentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the inflater returning the layout root, which bind needs,
    // while still giving that root LayoutParams for the parent's type. A true flag requires a
    // parent for the addView below.
    View root = inflater.inflate(R.layout.dialogue_student_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueStudentPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // When several ids are absent, the one earliest in this alphabetical sequence is reported;
      // for example, a layout lacking both tvTitle and btnOk fails on btnOk.
      id = R.id.actionTop;
      ConstraintLayout actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.chkChildrenAll;
      CheckBox chkChildrenAll = ViewBindings.findChildViewById(rootView, id);
      if (chkChildrenAll == null) {
        break missingId;
      }

      id = R.id.footerSeparator;
      // footerSeparator and headerSeparator are declared as View, so being present is the only
      // requirement for them.
      View footerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerSeparator == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.rvChildren;
      RecyclerView rvChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvChildren == null) {
        break missingId;
      }

      id = R.id.tvSelectionCount;
      TextView tvSelectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all
      // lookups pass.
      return new DialogueStudentPickerBinding((ConstraintLayout) rootView, actionTop, btnCancel,
          btnOk, chkChildrenAll, footerSeparator, headerSeparator, layoutFooter, rvChildren,
          tvSelectionCount, tvTitle);
    }
    // getResourceName turns the id left by the break into package:id/name text; an id unknown to
    // these resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
