/*
 * Gives typed access to the root LinearLayout of the edit-text-with-speech layout. Unlike the
 * other bindings, it binds no child views, so bind only rejects a null root and casts it.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmevan.icareteachersc.R;

public final class LayoutEditTextWithSpeechBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stores only the root, because no child of this layout is bound to a field.
   */
  private LayoutEditTextWithSpeechBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditTextWithSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditTextWithSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it, and
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.layout_edit_text_with_speech, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTextWithSpeechBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only thing that reports a null
    // root, and the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new LayoutEditTextWithSpeechBinding((LinearLayout) rootView);
  }
}
