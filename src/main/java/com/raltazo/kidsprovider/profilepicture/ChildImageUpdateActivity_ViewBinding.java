/*
 * Connects ChildImageUpdateActivity's image view and its two buttons to the views with their
 * layout ids, and clears them on unbind. The binding keeps a reference to its activity until
 * unbind drops it. A repeated unbind throws IllegalStateException.
 */
package com.raltazo.kidsprovider.profilepicture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class ChildImageUpdateActivity_ViewBinding implements Unbinder {
  private ChildImageUpdateActivity target;

  public ChildImageUpdateActivity_ViewBinding(ChildImageUpdateActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ChildImageUpdateActivity_ViewBinding(ChildImageUpdateActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or of the wrong type. The quoted text names the field in that
    // error.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'cancelButton'", Button.class);
    target.uploadButton = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'uploadButton'", Button.class);
  }

  @Override
  public void unbind() {
    ChildImageUpdateActivity target = this.target;
    // Guards against a second unbind, after the target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.cancelButton = null;
    target.uploadButton = null;
  }
}
