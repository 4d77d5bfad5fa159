/*
 * Binds the icon, message and date views of one notification row into
 * NotificationAdapter.ViewHolder, and nulls all three on unbind so the holder no longer refers to
 * them.
 */
package com.raltazo.kidsprovider.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.ViewHolder target;

  public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The row layout must hold all three IDs with matching types, and a mismatch throws while the
    // holder is being constructed.
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.tvNotificationText = Utils.findRequiredViewAsType(source, R.id.tvNotificationText, "field 'tvNotificationText'", TextView.class);
    target.tvNotificationDate = Utils.findRequiredViewAsType(source, R.id.tvNotificationDate, "field 'tvNotificationDate'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.ViewHolder target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNotification = null;
    target.tvNotificationText = null;
    target.tvNotificationDate = null;
  }
}
