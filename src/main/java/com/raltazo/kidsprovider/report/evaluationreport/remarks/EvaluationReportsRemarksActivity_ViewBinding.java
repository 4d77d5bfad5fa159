/*
 * Looks up each view the activity marks with @BindView in the given root and stores it in the
 * matching field, failing through Utils.findRequiredViewAsType if an id is absent or the view has
 * another type. The one-argument constructor uses the window's decor view as the root. unbind
 * nulls those fields, then hands over to the parent, and it may run only once per binding.
 */
package com.raltazo.kidsprovider.report.evaluationreport.remarks;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltazo.kidsprovider.CustomActivity_ViewBinding;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.customwidgets.HorizontalSwipe;

public class EvaluationReportsRemarksActivity_ViewBinding extends CustomActivity_ViewBinding {
  private EvaluationReportsRemarksActivity target;

  @UiThread
  public EvaluationReportsRemarksActivity_ViewBinding(EvaluationReportsRemarksActivity target) {
    // Uses the decor view as root so ids anywhere in the window's view hierarchy resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationReportsRemarksActivity_ViewBinding(
      EvaluationReportsRemarksActivity target,
      View source) {
    // The parent constructor runs first with the same target and root, before this class fills the
    // screen's own fields.
    super(target, source);

    this.target = target;

    target.rvReportRemarks = Utils.findRequiredViewAsType(source, R.id.rvReportRemarks, "field 'rvReportRemarks'", RecyclerView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", Button.class);
    target.termChooser = Utils.findRequiredViewAsType(source, R.id.reportTermChooser, "field 'termChooser'", HorizontalSwipe.class);
    target.childChooser = Utils.findRequiredViewAsType(source, R.id.childChooser, "field 'childChooser'", HorizontalSwipe.class);
    target.reportChooser = Utils.findRequiredViewAsType(source, R.id.reportChooser, "field 'reportChooser'", HorizontalSwipe.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'loadingProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    EvaluationReportsRemarksActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReportRemarks = null;
    target.btnSave = null;
    target.btnReset = null;
    target.termChooser = null;
    target.childChooser = null;
    target.reportChooser = null;
    target.loadingProgressBar = null;

    // The parent's cleanup runs last, after this class's fields are released.
    super.unbind();
  }
}
