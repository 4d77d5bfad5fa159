/*
 * Connects the three view fields of ChildImagePreviewActivity to views found by id, and clears
 * them again on unbind. The binding holds its target until unbind, which then drops it. A second
 * unbind throws instead of silently doing nothing.
 */
package com.raltazo.kidsprovider.profilepicture;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.raltazo.kidsprovider.R;

public class ChildImagePreviewActivity_ViewBinding implements Unbinder {
  private ChildImagePreviewActivity target;

  public ChildImagePreviewActivity_ViewBinding(ChildImagePreviewActivity target) {
    // Looks views up from the window's decor view, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ChildImagePreviewActivity_ViewBinding(ChildImagePreviewActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has another type. The quoted text names the field
    // in that error.
    target.childImage = Utils.findRequiredViewAsType(source, R.id.imgChild, "field 'childImage'", ImageView.class);
    target.cameraButton = Utils.findRequiredViewAsType(source, R.id.menu_camera, "field 'cameraButton'", FloatingActionButton.class);
    target.galleryButton = Utils.findRequiredViewAsType(source, R.id.menu_gallery, "field 'galleryButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ChildImagePreviewActivity target = this.target;
    // After the first unbind the target is null, so a repeated call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childImage = null;
    target.cameraButton = null;
    target.galleryButton = null;
  }
}
