/*
 * Gives typed access to the views of the activity_message_attachment layout. inflate builds the
 * view tree and hands its root to bind. bind looks up six child views by id and wraps them,
 * together with the root, in one immutable object. getRoot returns the top ConstraintLayout. The
 * public fields reach the close and send buttons, the text box, the image, the box container and
 * the title. Each field is set once in the private constructor, so a binding always points at a
 * single tree.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMessageAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloseAttachment;

  @NonNull
  public final FloatingActionButton btnSendMessage;

  @NonNull
  public final EditText etMessageText;

  @NonNull
  public final PhotoView imgMessageAttachment;

  @NonNull
  public final LinearLayout messageBoxContainer;

  @NonNull
  public final TextView tvAttachmentTitle;

  /**
   * The constructor is private, so bind is the only way to build a binding, and bind passes a
   * found, non-null view for every argument.
   */
  private ActivityMessageAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCloseAttachment, @NonNull FloatingActionButton btnSendMessage,
      @NonNull EditText etMessageText, @NonNull PhotoView imgMessageAttachment,
      @NonNull LinearLayout messageBoxContainer, @NonNull TextView tvAttachmentTitle) {
    this.rootView = rootView;
    this.btnCloseAttachment = btnCloseAttachment;
    this.btnSendMessage = btnSendMessage;
    this.etMessageText = etMessageText;
    this.imgMessageAttachment = imgMessageAttachment;
    this.messageBoxContainer = messageBoxContainer;
    this.tvAttachmentTitle = tvAttachmentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent. The root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can take layout params from
    // it without adding the view. Adding happens below, only when asked. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_message_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageAttachmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Views are looked up in this fixed order, and the first missing one ends the search. For
    // example, if both etMessageText and tvAttachmentTitle are absent, the error names only
    // etMessageText.
    missingId: {
      id = R.id.btnCloseAttachment;
      Button btnCloseAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAttachment == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      FloatingActionButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.etMessageText;
      EditText etMessageText = ViewBindings.findChildViewById(rootView, id);
      if (etMessageText == null) {
        break missingId;
      }

      id = R.id.imgMessageAttachment;
      PhotoView imgMessageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgMessageAttachment == null) {
        break missingId;
      }

      id = R.id.messageBoxContainer;
      LinearLayout messageBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxContainer == null) {
        break missingId;
      }

      id = R.id.tvAttachmentTitle;
      TextView tvAttachmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all six children were found.
      return new ActivityMessageAttachmentBinding((ConstraintLayout) rootView, btnCloseAttachment,
          btnSendMessage, etMessageText, imgMessageAttachment, messageBoxContainer,
          tvAttachmentTitle);
    }
    // id still holds the lookup that failed. getResourceName turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
