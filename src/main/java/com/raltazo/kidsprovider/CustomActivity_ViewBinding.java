/*
 * Fills CustomActivity's three top-bar fields by id from a source view, which defaults to the
 * window's decor view so that the whole layout is searched. Each view is optional, so a missing id
 * leaves its field null. unbind nulls the fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.raltazo.kidsprovider;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomActivity_ViewBinding implements Unbinder {
  private CustomActivity target;

  public CustomActivity_ViewBinding(CustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomActivity_ViewBinding(CustomActivity target, View source) {
    this.target = target;

    target.btnInfo = Utils.findOptionalViewAsType(source, R.id.btninfo, "field 'btnInfo'", RelativeLayout.class);
    target.btnSettings = Utils.findOptionalViewAsType(source, R.id.btnsettings, "field 'btnSettings'", RelativeLayout.class);
    target.tvPageTitle = Utils.findOptionalViewAsType(source, R.id.tvpagetitle, "field 'tvPageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnInfo = null;
    target.btnSettings = null;
    target.tvPageTitle = null;
  }
}
