/*
 * Holds the six required views of the images preview layout under typed fields. inflate builds the
 * layout and calls bind on its root. bind finds each view by id in turn and returns a binding only
 * when all six exist; otherwise it throws with the name of the first missing id. The private
 * constructor means bind is the only way to get an instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

/**
 * Binding for activity_images_preview. The preview base class looks up the buttons, the album
 * spinner and the description by id as well.
 */
public final class ActivityImagesPreviewBinding implements ViewBinding {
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

  @NonNull
  public final RecyclerView rvSelectedPhotos;

  @NonNull
  public final TextView tvDescription;

  /**
   * Stores the views bind found; nothing here checks them again.
   */
  private ActivityImagesPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner albumSpinner, @NonNull Button btnApprove, @NonNull Button btnCancel,
      @NonNull Button btnUpload, @NonNull RecyclerView rvSelectedPhotos,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.albumSpinner = albumSpinner;
    this.btnApprove = btnApprove;
    this.btnCancel = btnCancel;
    this.btnUpload = btnUpload;
    this.rvSelectedPhotos = rvSelectedPhotos;
    this.tvDescription = tvDescription;
  }

  /**
   * Typed as LinearLayout rather than View, so callers get the concrete root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagesPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is left detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagesPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. It must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_images_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view is reported with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityImagesPreviewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Checks run in field order. albumSpinner is checked first, so its absence is reported even if
    // the buttons are missing too.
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

      id = R.id.rvSelectedPhotos;
      RecyclerView rvSelectedPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedPhotos == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new ActivityImagesPreviewBinding((LinearLayout) rootView, albumSpinner, btnApprove,
          btnCancel, btnUpload, rvSelectedPhotos, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching here means the block was left by a break, and id still holds the view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
