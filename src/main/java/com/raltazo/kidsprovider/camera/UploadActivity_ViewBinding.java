/*
 * Binds five view fields of an UploadActivity (a photo pager, two arrow images, and dismiss and
 * retry buttons) to views looked up by id, and later sets them back to null. The one-argument
 * constructor searches the activity window's decor view, and the other searches any given root
 * view. Butter Knife's findRequiredViewAsType fails at once if an id is absent or the view is not
 * of the expected class.
 */
package com.raltazo.kidsprovider.camera;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class UploadActivity_ViewBinding implements Unbinder {
    private UploadActivity target;

    public UploadActivity_ViewBinding(UploadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UploadActivity_ViewBinding(UploadActivity target, View source) {
        this.target = target;

        target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_photos, "field 'mPager'", ViewPager.class);
        target.leftArrow = Utils.findRequiredViewAsType(source, R.id.leftArrowBtn, "field 'leftArrow'", ImageView.class);
        target.rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrowBtn, "field 'rightArrow'", ImageView.class);
        target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btn_dismiss, "field 'btnDismiss'", AppCompatButton.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_Retry, "field 'btnRetry'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        UploadActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.leftArrow = null;
        target.rightArrow = null;
        target.btnDismiss = null;
        target.btnRetry = null;
    }
}
