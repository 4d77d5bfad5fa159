/*
 * Binds the attachment preview popup, whose CardView root holds a download button, a zoomable
 * PhotoView image and a title text view. Both inflate overloads inflate the layout and pass the
 * root to bind, which finds the three children by id in order. It builds the binding only when all
 * three are present and otherwise throws a NullPointerException naming the first missing id.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class PopupAttachmentPreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDownloadAttachment;

  /**
   * Typed as PhotoView, so a view under this id of some other type fails with a ClassCastException
   * at the assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final PhotoView imgMessageAttachment;

  @NonNull
  public final TextView tvAttachmentTitle;

  private PopupAttachmentPreviewBinding(@NonNull CardView rootView,
      @NonNull Button btnDownloadAttachment, @NonNull PhotoView imgMessageAttachment,
      @NonNull TextView tvAttachmentTitle) {
    this.rootView = rootView;
    this.btnDownloadAttachment = btnDownloadAttachment;
    this.imgMessageAttachment = imgMessageAttachment;
    this.tvAttachmentTitle = tvAttachmentTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAttachmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself. With attachToParent true, it is
    // added by hand, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.popup_attachment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAttachmentPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnDownloadAttachment;
      Button btnDownloadAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAttachment == null) {
        break missingId;
      }

      id = R.id.imgMessageAttachment;
      PhotoView imgMessageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgMessageAttachment == null) {
        break missingId;
      }

      id = R.id.tvAttachmentTitle;
      TextView tvAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws after all three lookups have passed.
      return new PopupAttachmentPreviewBinding((CardView) rootView, btnDownloadAttachment,
          imgMessageAttachment, tvAttachmentTitle);
    }
    // If the image is missing while the button exists, id is R.id.imgMessageAttachment at the
    // break, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
