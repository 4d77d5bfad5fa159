/*
 * Binds the AutofitTextView title of one sticky header into NotificationAdapter.HeaderHolder and
 * releases it on unbind.
 */
package com.raltazo.kidsprovider.notification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

import me.grantland.widget.AutofitTextView;

public class NotificationAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.HeaderHolder target;

  public NotificationAdapter$HeaderHolder_ViewBinding(NotificationAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // The root is the inflated header view passed to the holder, so the lookup stays inside that
    // header.
    target.header = Utils.findRequiredViewAsType(source, R.id.tvHeaderTitle, "field 'header'", AutofitTextView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.HeaderHolder target = this.target;
    // Unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
