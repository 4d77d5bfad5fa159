/*
 * Holds the views of the chat contacts layout so callers use typed fields instead of findViewById.
 * inflate builds the layout and passes its root to bind. bind looks up each required child by id
 * and either returns an instance holding all four views or throws naming the first one missing.
 * Instances come only from bind, since the constructor is private.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

/**
 * Binding for activity_chat_contacts. The messaging base class also finds loadingIndicator,
 * refreshLayout and tvMessagingTitle by id.
 */
public final class ActivityChatContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvParentContacts;

  @NonNull
  public final TextView tvMessagingTitle;

  private ActivityChatContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvParentContacts,
      @NonNull TextView tvMessagingTitle) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.refreshLayout = refreshLayout;
    this.rvParentContacts = rvParentContacts;
    this.tvMessagingTitle = tvMessagingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. It must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_chat_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a view is missing the exception comes with the root already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChatContactsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Views are looked up in field order, so when several are missing the message names the first
    // of them, e.g. loadingIndicator before refreshLayout.
    missingId: {
      id = R.id.loadingIndicator;
      // findChildViewById searches the root's descendants, not the root itself.
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvParentContacts;
      RecyclerView rvParentContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvParentContacts == null) {
        break missingId;
      }

      id = R.id.tvMessagingTitle;
      TextView tvMessagingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagingTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; another view type throws
      // ClassCastException here even when every child was found.
      return new ActivityChatContactsBinding((ConstraintLayout) rootView, loadingIndicator,
          refreshLayout, rvParentContacts, tvMessagingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
