/*
 * Connects the four view fields of one adapter row holder to the views of its item layout. Each
 * view is looked up by id, and the binding fails if one is missing or of the wrong type. Calling
 * unbind clears those fields; a second call throws because the target reference is already null.
 */
package com.raltazo.kidsprovider.report.childrenselection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class ReportChildrenSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportChildrenSelectionAdapter.ViewHolder target;

  public ReportChildrenSelectionAdapter$ViewHolder_ViewBinding(
      ReportChildrenSelectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgChild = Utils.findRequiredViewAsType(source, R.id.imgChild, "field 'imgChild'", ImageView.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tvChildName, "field 'tvChildName'", TextView.class);
    target.chkChild = Utils.findRequiredViewAsType(source, R.id.chkChild, "field 'chkChild'", CheckBox.class);
    // The layout id imgApproved feeds the field imgApproveStatus.
    target.imgApproveStatus = Utils.findRequiredViewAsType(source, R.id.imgApproved, "field 'imgApproveStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReportChildrenSelectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChild = null;
    target.tvChildName = null;
    target.chkChild = null;
    target.imgApproveStatus = null;
  }
}
