/*
 * Binds one received-message row from item_message_recieved: a ConstraintLayout root with an
 * attachment button, a body container, and body and time text views. inflate builds the row and
 * passes it to bind. bind resolves the children and returns a binding or throws naming the missing
 * id. Unlike ItemMessageSentBinding, it has no sender-name view.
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

public final class ItemMessageRecievedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAttachment;

  /**
   * This field is the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout chatMessageContainer;

  @NonNull
  public final LinearLayout messageBodyCard;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvMessageTime;

  private ItemMessageRecievedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAttachment, @NonNull ConstraintLayout chatMessageContainer,
      @NonNull LinearLayout messageBodyCard, @NonNull TextView tvMessageBody,
      @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.btnAttachment = btnAttachment;
    this.chatMessageContainer = chatMessageContainer;
    this.messageBodyCard = messageBodyCard;
    this.tvMessageBody = tvMessageBody;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageRecievedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageRecievedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is always the row; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_recieved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRecievedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.btnAttachment;
      Button btnAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachment == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root. A root of another type throws
      // ClassCastException here, before messageBodyCard and the later ids are checked.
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

      return new ItemMessageRecievedBinding((ConstraintLayout) rootView, btnAttachment,
          chatMessageContainer, messageBodyCard, tvMessageBody, tvMessageTime);
    }
    // Reached only by a break. For example, a missing tvMessageTime leaves id at
    // R.id.tvMessageTime, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
