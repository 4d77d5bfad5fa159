/*
 * Binds the dialogue_about_feature layout: inflate builds the tree, and bind fetches imgAbout and
 * tvAbout by ID and wraps them with the ConstraintLayout root. Both views are required, so bind
 * either returns a binding with both fields set or throws, naming the first ID that is absent.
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

public final class DialogueAboutFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final TextView tvAbout;

  private DialogueAboutFeatureBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogueAboutFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogueAboutFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads, false keeps the returned view the layout root; parent, if
    // given, only shapes its LayoutParams, and a true attachToParent needs parent non-null.
    View root = inflater.inflate(R.layout.dialogue_about_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueAboutFeatureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // imgAbout is checked before tvAbout, so if both are missing the error names imgAbout's ID.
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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogueAboutFeatureBinding((ConstraintLayout) rootView, imgAbout, tvAbout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
