/*
 * Connects the activity's view fields to the views in its layout and releases them again. The
 * one-argument constructor uses the window's decor view as the search root. The base class binds
 * its own views first, then each field here is looked up by id and cast, failing if a view is
 * missing or of another type. Call unbind at most once: it clears this class's fields before the
 * base class's, and a second call throws.
 */
package com.raltazo.kidsprovider.report.childrenselection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.raltazo.kidsprovider.CustomActivity_ViewBinding;
import com.raltazo.kidsprovider.R;

public class ReportChildrenSelectionActivity_ViewBinding extends CustomActivity_ViewBinding {
  private ReportChildrenSelectionActivity target;

  public ReportChildrenSelectionActivity_ViewBinding(ReportChildrenSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportChildrenSelectionActivity_ViewBinding(ReportChildrenSelectionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.childrenRefreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvChildren = Utils.findRequiredViewAsType(source, R.id.rvChildren, "field 'rvChildren'", RecyclerView.class);
    target.chkAll = Utils.findRequiredViewAsType(source, R.id.chkChildrenAll, "field 'chkAll'", CheckBox.class);
    target.tvSelectionCount = Utils.findRequiredViewAsType(source, R.id.tvSelectionCount, "field 'tvSelectionCount'", TextView.class);
    target.btnProceed = Utils.findRequiredViewAsType(source, R.id.btnProceed, "field 'btnProceed'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ReportChildrenSelectionActivity target = this.target;
    // A null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvChildren = null;
    target.chkAll = null;
    target.tvSelectionCount = null;
    target.btnProceed = null;

    super.unbind();
  }
}
