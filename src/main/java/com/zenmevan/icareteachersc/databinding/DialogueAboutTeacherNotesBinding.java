/*
 * Binds the dialogue_about_teacher_notes layout the same way the feature dialogue binding does,
 * looking up imgAbout and tvAbout by the same IDs; only the inflated layout differs. bind returns
 * a binding with both fields set, or throws a NullPointerException naming the first ID not found
 * under the root.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class DialogueAboutTeacherNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final TextView tvAbout;

  private DialogueAboutTeacherNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAbout, @NonNull TextView tvAbout) {
    this.rootView = rootView;
    this.imgAbout = imgAbout;
    this.tvAbout = tvAbout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueAboutTeacherNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueAboutTeacherNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps root as the layout's own top view, which
    // bind needs; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialogue_about_teacher_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueAboutTeacherNotesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookup order matters only for the error message: imgAbout is tried first.
      id = R.id.imgAbout;
      ImageView imgAbout = ViewBindings.findChildViewById(rootView, id);
      if (imgAbout == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new DialogueAboutTeacherNotesBinding((ConstraintLayout) rootView, imgAbout, tvAbout);
    }
    // Gives the package:type/name form, for example ending in id/tvAbout when that is the only
    // view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
