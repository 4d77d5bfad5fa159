/*
 * Binds the views of one child row to the fields of ChildInfoAdapter.ChildViewHolder and later
 * releases them. ButterKnife.bind in the holder's constructor reaches this class, whose
 * constructor looks up each field by its resource id inside the row view. unbind drops the target
 * and every view field, so the holder no longer references the row's views. Each binding object
 * can be unbound only once.
 */
package com.raltazo.kidsprovider.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class ChildInfoAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks this binding as already cleared.
   */
  private ChildInfoAdapter.ChildViewHolder target;

  public ChildInfoAdapter$ChildViewHolder_ViewBinding(ChildInfoAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches inside source and throws if the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.childname, "field 'tvChildName'", TextView.class);
    target.tvChildNameSelected = Utils.findRequiredViewAsType(source, R.id.childname2, "field 'tvChildNameSelected'", TextView.class);
    target.tvSpecialNeeds = Utils.findRequiredViewAsType(source, R.id.specialneeds, "field 'tvSpecialNeeds'", TextView.class);
    target.tvChildDob = Utils.findRequiredViewAsType(source, R.id.childdob, "field 'tvChildDob'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.childimage, "field 'image'", ImageView.class);
    target.imgSelectedImage = Utils.findRequiredViewAsType(source, R.id.selectedchildimage, "field 'imgSelectedImage'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.imagesqaure, "field 'rl'", RelativeLayout.class);
    target.unselectedLayout = Utils.findRequiredViewAsType(source, R.id.unselectedLayout, "field 'unselectedLayout'", RelativeLayout.class);
    target.selectedLayout = Utils.findRequiredViewAsType(source, R.id.selectedLayout, "field 'selectedLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChildInfoAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails at the guard above.
    this.target = null;

    target.tvChildName = null;
    target.tvChildNameSelected = null;
    target.tvSpecialNeeds = null;
    target.tvChildDob = null;
    target.image = null;
    target.imgSelectedImage = null;
    target.rl = null;
    target.unselectedLayout = null;
    target.selectedLayout = null;
  }
}
