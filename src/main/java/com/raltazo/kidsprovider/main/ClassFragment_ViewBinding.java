/*
 * Wires the views of a class screen into the matching fields of a ClassFragment and later clears
 * them. The constructor looks up each view by id in the given root and assigns it. unbind nulls
 * the same fields so the fragment holds no views after teardown, and it may run only once per
 * binding.
 */
package com.raltazo.kidsprovider.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  @UiThread
  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source or the view is not of the stated
    // type, the library throws, and the quoted field name appears in the error.
    target.imgClass = Utils.findRequiredViewAsType(source, R.id.img_class, "field 'imgClass'", ImageView.class);
    target.tvKidsNumber = Utils.findRequiredViewAsType(source, R.id.tvkidsnumber, "field 'tvKidsNumber'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvclassname, "field 'tvClassName'", TextView.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tvcentername, "field 'tvCenterName'", TextView.class);
    target.btnCamera = Utils.findRequiredViewAsType(source, R.id.llbtncamera, "field 'btnCamera'", ImageButton.class);
    target.btnAttendance = Utils.findRequiredViewAsType(source, R.id.llbtnattendance, "field 'btnAttendance'", ImageButton.class);
    target.layoutPaging = Utils.findRequiredViewAsType(source, R.id.llpaging, "field 'layoutPaging'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClass = null;
    target.tvKidsNumber = null;
    target.tvClassName = null;
    target.tvCenterName = null;
    target.btnCamera = null;
    target.btnAttendance = null;
    target.layoutPaging = null;
  }
}
