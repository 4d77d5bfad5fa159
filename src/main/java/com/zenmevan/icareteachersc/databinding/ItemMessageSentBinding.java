/*
 * Binds one sent-message row from item_message_sent. Its ConstraintLayout root holds an attachment
 * button, a body container, and body, time and sender-name text views. inflate creates the row and
 * defers to bind. bind finds the five children, reuses the root as chatMessageContainer, and
 * either builds the binding or throws naming the first missing id.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class ItemMessageSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAttachment;

  /**
   * This field refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout chatMessageContainer;

  @NonNull
  public final LinearLayout messageBodyCard;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvSenderName;

  private ItemMessageSentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAttachment,
      @NonNull ConstraintLayout chatMessageContainer, @NonNull LinearLayout messageBodyCard,
      @NonNull TextView tvMessageBody, @NonNull TextView tvMessageTime,
      @NonNull TextView tvSenderName) {
    this.rootView = rootView;
    this.btnAttachment = btnAttachment;
    this.chatMessageContainer = chatMessageContainer;
    this.messageBodyCard = messageBodyCard;
    this.tvMessageBody = tvMessageBody;
    this.tvMessageTime = tvMessageTime;
    this.tvSenderName = tvSenderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent passed in only sets layout params here; the later addView requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageSentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.btnAttachment;
      Button btnAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachment == null) {
        break missingId;
      }

      // No id is looked up for the root; a non-ConstraintLayout root throws ClassCastException
      // here, after btnAttachment is found but before the other checks.
      ConstraintLayout chatMessageContainer = (ConstraintLayout) rootView;

      id = R.id.messageBodyCard;
      LinearLayout messageBodyCard = ViewBindings.findChildViewById(rootView, id);
      if (messageBodyCard == null) {
        break missingId;
      }

      id = R.id.tvMessageBody;
      TextView tvMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBody == null) {
        break missingId;
      }

      id = R.id.tvMessageTime;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      // Checked last, so the error names tvSenderName only when every earlier child is present.
      id = R.id.tvSenderName;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as chatMessageContainer, so both fields end up
      // holding the same object.
      return new ItemMessageSentBinding((ConstraintLayout) rootView, btnAttachment,
          chatMessageContainer, messageBodyCard, tvMessageBody, tvMessageTime, tvSenderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
