/*
 * Binds the dialogue_class_broadcast layout: inflate builds it, and bind finds six required
 * children by ID and wraps them with the RelativeLayout root. The fields are final and never null,
 * because the private constructor is called only after every lookup succeeds; otherwise bind
 * throws a NullPointerException naming the first missing ID.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class DialogueClassBroadcastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnCancel and btnSave are AppCompatButton; the lookup type must match the layout's view class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Only the reference is kept; reading or checking the typed text is left to callers.
   */
  @NonNull
  public final EditText etBroadcastText;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSeparator;

  /**
   * Arguments arrive in the same order as in bind's return statement; the two AppCompatButton
   * parameters share a type, so swapping them would still compile but exchange the two buttons.
   */
  private DialogueClassBroadcastBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSave,
      @NonNull EditText etBroadcastText, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvTitle, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etBroadcastText = etBroadcastText;
    this.rlBottom = rlBottom;
    this.tvTitle = tvTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueClassBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueClassBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, and parent only supplies LayoutParams;
    // addView below attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogue_class_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueClassBroadcastBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run from btnCancel to vSeparator; if both etBroadcastText and tvTitle were missing,
    // the error would name etBroadcastText, because the block exits at the first null.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etBroadcastText;
      EditText etBroadcastText = ViewBindings.findChildViewById(rootView, id);
      if (etBroadcastText == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new DialogueClassBroadcastBinding((RelativeLayout) rootView, btnCancel, btnSave,
          etBroadcastText, rlBottom, tvTitle, vSeparator);
    }
    // Converts the failed ID into its package:id/name form so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
