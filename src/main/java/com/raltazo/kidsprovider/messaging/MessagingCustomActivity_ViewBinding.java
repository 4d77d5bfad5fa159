/*
 * Assigns the loading indicator, refresh layout and title of a messaging activity from a root
 * view, and clears them on unbind. Every lookup here is optional: a layout that lacks one of these
 * ids leaves that field null instead of failing, which is why callers test refreshLayout for null.
 */
package com.raltazo.kidsprovider.messaging;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class MessagingCustomActivity_ViewBinding implements Unbinder {
  private MessagingCustomActivity target;

  @UiThread
  public MessagingCustomActivity_ViewBinding(MessagingCustomActivity target) {
    // Searches the window's decor view, so the content view has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagingCustomActivity_ViewBinding(MessagingCustomActivity target, View source) {
    this.target = target;

    target.loadingIndicator = Utils.findOptionalViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", ContentLoadingProgressBar.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvMessagingTitle = Utils.findOptionalViewAsType(source, R.id.tvMessagingTitle, "field 'tvMessagingTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagingCustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIndicator = null;
    target.refreshLayout = null;
    target.tvMessagingTitle = null;
  }
}
