/*
 * Gives typed access to the views of the activity_messaging layout: a new-chat button, a loading
 * indicator, a swipe-refresh container, the chats list and a title. Both inflate overloads end in
 * bind. bind finds each view by id under the root and stores it in a final field beside the root
 * ConstraintLayout. A binding is complete or never created, because bind throws as soon as one
 * required view is absent.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMessagingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnNewChat;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChats;

  @NonNull
  public final TextView tvMessagingTitle;

  /**
   * The constructor is reachable only through bind, which checks every argument for null before
   * calling it.
   */
  private ActivityMessagingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnNewChat,
      @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvChats,
      @NonNull TextView tvMessagingTitle) {
    this.rootView = rootView;
    this.btnNewChat = btnNewChat;
    this.loadingIndicator = loadingIndicator;
    this.refreshLayout = refreshLayout;
    this.rvChats = rvChats;
    this.tvMessagingTitle = tvMessagingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attaching, so the returned root has no container layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, with attach set to false. The manual
    // addView below then attaches the root when requested. A null parent with attachToParent true
    // fails at that call.
    View root = inflater.inflate(R.layout.activity_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the view that was
    // not found. The order decides which name is reported: with rvChats and tvMessagingTitle both
    // absent, rvChats is reported.
    missingId: {
      id = R.id.btnNewChat;
      FloatingActionButton btnNewChat = ViewBindings.findChildViewById(rootView, id);
      if (btnNewChat == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvChats;
      RecyclerView rvChats = ViewBindings.findChildViewById(rootView, id);
      if (rvChats == null) {
        break missingId;
      }

      id = R.id.tvMessagingTitle;
      TextView tvMessagingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagingTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // after all five lookups have succeeded.
      return new ActivityMessagingBinding((ConstraintLayout) rootView, btnNewChat,
          loadingIndicator, refreshLayout, rvChats, tvMessagingTitle);
    }
    // The id of the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
