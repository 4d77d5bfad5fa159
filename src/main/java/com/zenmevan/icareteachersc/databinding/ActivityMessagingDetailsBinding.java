/*
 * Gives typed access to the views of the activity_messaging_details layout: an attachment button,
 * a send button, the message box and its container, a loading indicator, the message list and a
 * title. inflate builds the tree and passes its root to bind. bind finds each child by id and
 * fills the private constructor. The root ConstraintLayout is kept twice: privately for getRoot
 * and publicly as rootView. Both hold the same object, so a caller may use either. A binding
 * exists only when every required view was found.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMessagingDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind sets it from the same view it also stores in the public
   * rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnMessageAttachment;

  @NonNull
  public final FloatingActionButton btnSendMessage;

  @NonNull
  public final EditText etMessageBox;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout messageBoxContainer;

  /**
   * This is the same object as root, exposed as a public field. No lookup is made for it, because
   * bind takes it straight from the root it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChatMessages;

  @NonNull
  public final TextView tvMessagingTitle;

  /**
   * The constructor is private, so only bind calls it, always with root and rootView bound to one
   * view.
   */
  private ActivityMessagingDetailsBinding(@NonNull ConstraintLayout root,
      @NonNull Button btnMessageAttachment, @NonNull FloatingActionButton btnSendMessage,
      @NonNull EditText etMessageBox, @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull LinearLayout messageBoxContainer, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChatMessages, @NonNull TextView tvMessagingTitle) {
    this.root = root;
    this.btnMessageAttachment = btnMessageAttachment;
    this.btnSendMessage = btnSendMessage;
    this.etMessageBox = etMessageBox;
    this.loadingIndicator = loadingIndicator;
    this.messageBoxContainer = messageBoxContainer;
    this.rootView = rootView;
    this.rvChatMessages = rvChatMessages;
    this.tvMessagingTitle = tvMessagingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMessagingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by the addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_messaging_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagingDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in this order. The first null breaks out with id still set to that view, so only
    // the earliest missing view is reported.
    missingId: {
      id = R.id.btnMessageAttachment;
      Button btnMessageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageAttachment == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      FloatingActionButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.etMessageBox;
      EditText etMessageBox = ViewBindings.findChildViewById(rootView, id);
      if (etMessageBox == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.messageBoxContainer;
      LinearLayout messageBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageBoxContainer == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before rvChatMessages and tvMessagingTitle are searched for. A missing
      // earlier view is still reported first, because its break runs before this line.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rvChatMessages;
      RecyclerView rvChatMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvChatMessages == null) {
        break missingId;
      }

      id = R.id.tvMessagingTitle;
      TextView tvMessagingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagingTitle == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so the root and rootView fields receive the
      // same object.
      return new ActivityMessagingDetailsBinding((ConstraintLayout) rootView, btnMessageAttachment,
          btnSendMessage, etMessageBox, loadingIndicator, messageBoxContainer, rootView_,
          rvChatMessages, tvMessagingTitle);
    }
    // The failed id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
