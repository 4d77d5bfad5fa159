/*
 * Links the two AboutActivity view fields to views found under a root view, after the superclass
 * has done its own binding. unbind clears them and then calls the superclass; a second call throws
 * because target is already null.
 */
package com.raltazo.kidsprovider.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.raltazo.kidsprovider.CustomActivity_ViewBinding;
import com.raltazo.kidsprovider.R;

public class AboutActivity_ViewBinding extends CustomActivity_ViewBinding {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    super(target, source);

    this.target = target;

    target.logoView = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'logoView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tvinfotext, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoView = null;
    target.textView = null;

    super.unbind();
  }
}
