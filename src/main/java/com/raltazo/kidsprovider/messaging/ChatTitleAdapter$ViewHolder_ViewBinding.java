/*
 * Fills a chat-list row holder's time, body, parent name, unread count and state icon fields from
 * a row view, and clears them again on unbind. The row view passed as source must contain every
 * listed id, since all five lookups are required and throw when one is absent.
 */
package com.raltazo.kidsprovider.messaging;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class ChatTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatTitleAdapter.ViewHolder target;

  @UiThread
  public ChatTitleAdapter$ViewHolder_ViewBinding(ChatTitleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tvMessageTime, "field 'tvMessageTime'", TextView.class);
    target.tvMessageBody = Utils.findRequiredViewAsType(source, R.id.tvMessageBody, "field 'tvMessageBody'", TextView.class);
    target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tvParentName, "field 'tvParentName'", TextView.class);
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tvUnreadCount, "field 'tvUnreadCount'", TextView.class);
    target.imgMessageState = Utils.findRequiredViewAsType(source, R.id.imgMessageState, "field 'imgMessageState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatTitleAdapter.ViewHolder target = this.target;
    // Nulling this.target right after the check makes any later unbind call throw here, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageTime = null;
    target.tvMessageBody = null;
    target.tvParentName = null;
    target.tvUnreadCount = null;
    target.imgMessageState = null;
  }
}
