/*
 * Gives typed access to the item_notification layout, a ConstraintLayout with an image and two
 * text views for a date and a text. inflate builds the layout and hands the root to bind. bind
 * checks the three ids in order and returns a binding only when all are present, otherwise
 * throwing with the first missing id's resource name.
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

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final TextView tvNotificationDate;

  @NonNull
  public final TextView tvNotificationText;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNotification, @NonNull TextView tvNotificationDate,
      @NonNull TextView tvNotificationText) {
    this.rootView = rootView;
    this.imgNotification = imgNotification;
    this.tvNotificationDate = tvNotificationDate;
    this.tvNotificationText = tvNotificationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the notification root; the parent, if
    // any, contributes layout params only.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // attachToParent true with a null parent fails with NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // The image is checked first, so when it is missing the error names imgNotification even if
    // the text views are missing too.
    missingId: {
      id = R.id.imgNotification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.tvNotificationDate;
      TextView tvNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDate == null) {
        break missingId;
      }

      id = R.id.tvNotificationText;
      TextView tvNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemNotificationBinding((ConstraintLayout) rootView, imgNotification,
          tvNotificationDate, tvNotificationText);
    }
    // getResourceName maps the id to its full resource name, so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
