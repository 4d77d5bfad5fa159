/*
 * Holds the six views of the video preview layout as typed fields. inflate builds the layout and
 * passes its root to bind. bind looks up each view by id in field order and returns a binding once
 * all are found, or throws naming the first missing one. Instances exist only through bind, since
 * the constructor is private.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Binding for activity_video_preview: the same controls as activity_images_preview, with a
 * player view in place of the photo list.
 */
public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner albumSpinner;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpload;

  /**
   * Typed as the ExoPlayer StyledPlayerView. A view of another class under this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final StyledPlayerView exoPlayer;

  @NonNull
  public final TextView tvDescription;

  /**
   * Receives the views bind already found and only stores them.
   */
  private ActivityVideoPreviewBinding(@NonNull LinearLayout rootView, @NonNull Spinner albumSpinner,
      @NonNull Button btnApprove, @NonNull Button btnCancel, @NonNull Button btnUpload,
      @NonNull StyledPlayerView exoPlayer, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.albumSpinner = albumSpinner;
    this.btnApprove = btnApprove;
    this.btnCancel = btnCancel;
    this.btnUpload = btnUpload;
    this.exoPlayer = exoPlayer;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. It must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // albumSpinner is checked first and tvDescription last, so the earliest absent view in that
    // order is the one reported.
    missingId: {
      id = R.id.albumSpinner;
      Spinner albumSpinner = ViewBindings.findChildViewById(rootView, id);
      if (albumSpinner == null) {
        break missingId;
      }

      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.exoPlayer;
      // Only the root's descendants are searched, so the id must sit below the root.
      StyledPlayerView exoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVideoPreviewBinding((LinearLayout) rootView, albumSpinner, btnApprove,
          btnCancel, btnUpload, exoPlayer, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the view that was not found, named in full in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
