/*
 * Wires CameraActivity's view fields to views by ID and clears them again. The one-argument
 * constructor searches the activity's decor view. The two-argument constructor lets the parent
 * binding handle its fields first, then assigns each CameraActivity field, failing when a view is
 * missing or has the wrong type. The quoted field name is used in that failure message.
 */
package com.raltazo.kidsprovider.camera;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.raltazo.kidsprovider.CustomActivity_ViewBinding;
import com.raltazo.kidsprovider.R;

public class CameraActivity_ViewBinding extends CustomActivity_ViewBinding {
  /**
   * Set only between binding and unbind; null marks the bindings as cleared.
   */
  private CameraActivity target;

  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'mPager'", ViewPager.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.evdescription, "field 'tvCaption'", EditText.class);
    target.tv_Loading = Utils.findRequiredViewAsType(source, R.id.tv_imageLoading, "field 'tv_Loading'", TextView.class);
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrowBtn, "field 'leftArrow'", ImageView.class);
    target.albumSpinner = Utils.findRequiredViewAsType(source, R.id.spinneralbum, "field 'albumSpinner'", Spinner.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrowBtn, "field 'rightArrow'", ImageView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btncancel, "field 'btnCancel'", RelativeLayout.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btnupload, "field 'btnUpload'", RelativeLayout.class);
    target.btnApprovePhoto = Utils.findRequiredViewAsType(source, R.id.btnApprovePhoto, "field 'btnApprovePhoto'", RelativeLayout.class);
    target.btnRemove = Utils.findRequiredViewAsType(source, R.id.btnRemove, "field 'btnRemove'", Button.class);
  }

  /**
   * Clears every bound field and then the parent's bindings; a second call throws because target
   * is already null.
   */
  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.tvCaption = null;
    target.tv_Loading = null;
    target.leftArrow = null;
    target.albumSpinner = null;
    target.rightArrow = null;
    target.btnCancel = null;
    target.btnUpload = null;
    target.btnApprovePhoto = null;
    target.btnRemove = null;

    super.unbind();
  }
}
