/*
 * Looks up the ten row views of one list item and stores them in a
 * ChildrenAdapter.ChildViewHolder, and unbind later clears those fields. The holder's constructor
 * calls ButterKnife.bind with the row view, which reaches this class.
 */
package com.raltazo.kidsprovider.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class ChildrenAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private ChildrenAdapter.ChildViewHolder target;

  /**
   * source is the inflated row view, and lookups search only its subtree, so every id must belong
   * to the row layout.
   */
  public ChildrenAdapter$ChildViewHolder_ViewBinding(ChildrenAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from the row, or bound to a view of another type, makes this constructor
    // throw, and the error names the field from the quoted text.
    target.imgChild = Utils.findRequiredViewAsType(source, R.id.imgchildimg, "field 'imgChild'", ImageView.class);
    target.rlChild = Utils.findRequiredViewAsType(source, R.id.rl_child, "field 'rlChild'", RelativeLayout.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tvchildname, "field 'tvChildName'", TextView.class);
    target.tvSpecialNeeds = Utils.findRequiredViewAsType(source, R.id.tvchildspecialneeds, "field 'tvSpecialNeeds'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvbdate, "field 'tvDOB'", TextView.class);
    target.cameraToggle = Utils.findRequiredViewAsType(source, R.id.togglecamera, "field 'cameraToggle'", ToggleButton.class);
    target.attendanceToggle = Utils.findRequiredViewAsType(source, R.id.toggleattendance, "field 'attendanceToggle'", ToggleButton.class);
    target.imgApproved = Utils.findRequiredViewAsType(source, R.id.imgapproved, "field 'imgApproved'", ImageView.class);
    target.imgComplete = Utils.findRequiredViewAsType(source, R.id.imgcomplete, "field 'imgComplete'", ImageView.class);
    target.imgIncomplete = Utils.findRequiredViewAsType(source, R.id.imgincomplete, "field 'imgIncomplete'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local first so the fields can still be cleared after this.target is set
    // to null; a repeated call throws.
    ChildrenAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChild = null;
    target.rlChild = null;
    target.tvChildName = null;
    target.tvSpecialNeeds = null;
    target.tvDOB = null;
    target.cameraToggle = null;
    target.attendanceToggle = null;
    target.imgApproved = null;
    target.imgComplete = null;
    target.imgIncomplete = null;
  }
}
