/*
 * Binds ChildReportActivity's buttons, saved-time label, progress bar, children strip and parent
 * layout to its fields, on top of the bindings CustomActivity_ViewBinding sets up, and clears them
 * again in unbind.
 */
package com.raltazo.kidsprovider.report;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.raltazo.kidsprovider.CustomActivity_ViewBinding;
import com.raltazo.kidsprovider.R;
import com.meetme.android.horizontallistview.HorizontalListView;

public class ChildReportActivity_ViewBinding extends CustomActivity_ViewBinding {
  private ChildReportActivity target;

  /**
   * Uses the window's decor view as the root to search for the views.
   */
  public ChildReportActivity_ViewBinding(ChildReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildReportActivity_ViewBinding(ChildReportActivity target, View source) {
    // The parent binding runs first, so the base activity's fields are bound before these.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", Button.class);
    target.btnRemark = Utils.findRequiredViewAsType(source, R.id.btnRemarks, "field 'btnRemark'", Button.class);
    target.tvSaveDate = Utils.findRequiredViewAsType(source, R.id.tvLastSaved, "field 'tvSaveDate'", TextView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'loadingBar'", ProgressBar.class);
    target.childrenHorizontalListView = Utils.findRequiredViewAsType(source, R.id.listChildren, "field 'childrenHorizontalListView'", HorizontalListView.class);
    target.reportParentLayout = Utils.findRequiredViewAsType(source, R.id.childReportFrag, "field 'reportParentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChildReportActivity target = this.target;
    // A second unbind fails here, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.btnReset = null;
    target.btnRemark = null;
    target.tvSaveDate = null;
    target.loadingBar = null;
    target.childrenHorizontalListView = null;
    target.reportParentLayout = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
