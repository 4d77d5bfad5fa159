/*
 * Adds the chat list and new-chat button bindings to the shared messaging bindings for the parent
 * messaging screen. The super constructor first assigns the optional base views, then the two
 * required lookups here run and fail if the layout lacks either id. unbind reverses the order,
 * clearing these fields and then calling the base unbind, which nulls the base fields.
 */
package com.raltazo.kidsprovider.messaging;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raltazo.kidsprovider.R;

public class ParentMessagingActivity_ViewBinding extends MessagingCustomActivity_ViewBinding {
  private ParentMessagingActivity target;

  @UiThread
  public ParentMessagingActivity_ViewBinding(ParentMessagingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentMessagingActivity_ViewBinding(ParentMessagingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvChats = Utils.findRequiredViewAsType(source, R.id.rvChats, "field 'rvChats'", RecyclerView.class);
    target.btnNewChat = Utils.findRequiredViewAsType(source, R.id.btnNewChat, "field 'btnNewChat'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentMessagingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChats = null;
    target.btnNewChat = null;

    super.unbind();
  }
}
