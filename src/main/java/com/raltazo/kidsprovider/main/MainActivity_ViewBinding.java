/*
 * Binds the main activity's list, counters, broadcast text and action buttons onto MainActivity
 * fields, layered on top of the base activity binding. The base constructor runs first, so its
 * views are assigned before these. unbind clears these fields before handing off to the base
 * unbind.
 */
package com.raltazo.kidsprovider.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.raltazo.kidsprovider.CustomActivity_ViewBinding;
import com.raltazo.kidsprovider.R;

public class MainActivity_ViewBinding extends CustomActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so this form only finds views after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.childrenList = Utils.findRequiredViewAsType(source, R.id.listChildren, "field 'childrenList'", ListView.class);
    target.tvAttendanceCount = Utils.findRequiredViewAsType(source, R.id.tvAttendanceCount, "field 'tvAttendanceCount'", TextView.class);
    target.tvBroadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tvBroadcast'", TextView.class);
    target.selectAllButton = Utils.findRequiredViewAsType(source, R.id.btnselectall, "field 'selectAllButton'", Button.class);
    target.btnActions = Utils.findRequiredViewAsType(source, R.id.btnActions, "field 'btnActions'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already nulled and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childrenList = null;
    target.tvAttendanceCount = null;
    target.tvBroadcast = null;
    target.selectAllButton = null;
    target.btnActions = null;

    // Called last so the base binding also nulls its own fields once this subclass's fields are
    // gone.
    super.unbind();
  }
}
