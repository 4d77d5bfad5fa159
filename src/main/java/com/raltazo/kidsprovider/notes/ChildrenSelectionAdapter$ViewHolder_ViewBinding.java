/*
 * Connects a ChildrenSelectionAdapter.ViewHolder to the four views of one row and later releases
 * them. ButterKnife.bind in the holder's constructor reaches this class, whose constructor fills
 * the holder's fields from the row view, and unbind nulls them again.
 */
package com.raltazo.kidsprovider.notes;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class ChildrenSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChildrenSelectionAdapter.ViewHolder target;

  public ChildrenSelectionAdapter$ViewHolder_ViewBinding(ChildrenSelectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type, so the
    // holder never receives a null field here.
    target.imgChild = Utils.findRequiredViewAsType(source, R.id.imgChild, "field 'imgChild'", ImageView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tvChildName, "field 'tvChildName'", TextView.class);
    target.chkChild = Utils.findRequiredViewAsType(source, R.id.chkChild, "field 'chkChild'", CheckBox.class);
    target.imgApproved = Utils.findRequiredViewAsType(source, R.id.imgApproved, "field 'imgApproved'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenSelectionAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChild = null;
    target.tvChildName = null;
    target.chkChild = null;
    target.imgApproved = null;
  }
}
