/*
 * Holds typed references to the views of the item_chat_title layout, whose root is a
 * MaterialCardView containing an image view and four text views. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing view tree to bind. Both paths end in
 * bind, which looks up each child by id and builds an instance only when all five are found. The
 * fields are final and set once in the private constructor, so an instance always refers to one
 * fixed view tree.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemChatTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgMessageState;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvParentName;

  @NonNull
  public final TextView tvUnreadCount;

  private ItemChatTitleBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imgMessageState, @NonNull TextView tvMessageBody,
      @NonNull TextView tvMessageTime, @NonNull TextView tvParentName,
      @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.imgMessageState = imgMessageState;
    this.tvMessageBody = tvMessageBody;
    this.tvMessageTime = tvMessageTime;
    this.tvParentName = tvParentName;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // layout params for the root. Attaching happens separately below, so bind receives the item
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_chat_title, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTitleBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this block to the throw below. The return inside
    // the block runs only when all five lookups succeed.
    missingId: {
      id = R.id.imgMessageState;
      ImageView imgMessageState = ViewBindings.findChildViewById(rootView, id);
      if (imgMessageState == null) {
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

      id = R.id.tvParentName;
      TextView tvParentName = ViewBindings.findChildViewById(rootView, id);
      if (tvParentName == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView. A different root type fails with
      // ClassCastException rather than the missing-view error.
      return new ItemChatTitleBinding((MaterialCardView) rootView, imgMessageState, tvMessageBody,
          tvMessageTime, tvParentName, tvUnreadCount);
    }
    // Example: if the layout lacked tvMessageTime, id still holds R.id.tvMessageTime when the
    // break fires, so the message carries its full resource name. If several views are missing,
    // only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
