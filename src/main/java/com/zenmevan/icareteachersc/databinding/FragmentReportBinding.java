/*
 * Binds the report screen's layout, rooted in a RelativeLayout, to typed fields. These cover
 * action buttons, header and footer containers, two RecyclerViews, two progress bars, a legend
 * grid, a page chooser, a last-saved label and six auto-fitting number labels. inflate builds the
 * tree from the fragment_report resource and passes it to bind, which finds all twenty-one
 * children by id in a fixed order and constructs the binding only when every one is present. One
 * child, layoutChildInfo, is stored as its own LayoutChildReportInfoBinding rather than as a plain
 * view, so its inner views are reached through that nested object. getRoot returns the
 * RelativeLayout for use as the fragment's view.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.customwidgets.HorizontalSwipe;

import me.grantland.widget.AutofitTextView;

public final class FragmentReportBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget-specific call on it needs a cast.
   */
  @NonNull
  public final View StartSpace;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final GridLayout gridLegend;

  @NonNull
  public final HorizontalSwipe hsReportPageChooser;

  /**
   * Holds a nested binding object, built in bind from the child with id layoutChildInfo, rather
   * than the view itself.
   */
  @NonNull
  public final LayoutChildReportInfoBinding layoutChildInfo;

  @NonNull
  public final ConstraintLayout layoutListData;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Unlike pbLoading, this is an androidx ContentLoadingProgressBar, whose show and hide calls
   * apply a minimum delay and a minimum display time.
   */
  @NonNull
  public final ContentLoadingProgressBar pbUiRendering;

  @NonNull
  public final ConstraintLayout rlHeader;

  @NonNull
  public final RecyclerView rvReportChildren;

  @NonNull
  public final RecyclerView rvReportData;

  @NonNull
  public final TextView tvLastSaved;

  /**
   * The six numbered labels are separate fields, looked up one by one in bind in the order 1 to 6.
   */
  @NonNull
  public final AutofitTextView tvNumberListValue1;

  @NonNull
  public final AutofitTextView tvNumberListValue2;

  @NonNull
  public final AutofitTextView tvNumberListValue3;

  @NonNull
  public final AutofitTextView tvNumberListValue4;

  @NonNull
  public final AutofitTextView tvNumberListValue5;

  @NonNull
  public final AutofitTextView tvNumberListValue6;

  /**
   * Private, so the only way to get an instance is through bind after all twenty-one lookups have
   * succeeded.
   */
  private FragmentReportBinding(@NonNull RelativeLayout rootView, @NonNull View StartSpace,
      @NonNull Button btnApprove, @NonNull Button btnReset, @NonNull Button btnSave,
      @NonNull ConstraintLayout footer, @NonNull GridLayout gridLegend,
      @NonNull HorizontalSwipe hsReportPageChooser,
      @NonNull LayoutChildReportInfoBinding layoutChildInfo,
      @NonNull ConstraintLayout layoutListData, @NonNull ProgressBar pbLoading,
      @NonNull ContentLoadingProgressBar pbUiRendering, @NonNull ConstraintLayout rlHeader,
      @NonNull RecyclerView rvReportChildren, @NonNull RecyclerView rvReportData,
      @NonNull TextView tvLastSaved, @NonNull AutofitTextView tvNumberListValue1,
      @NonNull AutofitTextView tvNumberListValue2, @NonNull AutofitTextView tvNumberListValue3,
      @NonNull AutofitTextView tvNumberListValue4, @NonNull AutofitTextView tvNumberListValue5,
      @NonNull AutofitTextView tvNumberListValue6) {
    this.rootView = rootView;
    this.StartSpace = StartSpace;
    this.btnApprove = btnApprove;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.footer = footer;
    this.gridLegend = gridLegend;
    this.hsReportPageChooser = hsReportPageChooser;
    this.layoutChildInfo = layoutChildInfo;
    this.layoutListData = layoutListData;
    this.pbLoading = pbLoading;
    this.pbUiRendering = pbUiRendering;
    this.rlHeader = rlHeader;
    this.rvReportChildren = rvReportChildren;
    this.rvReportData = rvReportData;
    this.tvLastSaved = tvLastSaved;
    this.tvNumberListValue1 = tvNumberListValue1;
    this.tvNumberListValue2 = tvNumberListValue2;
    this.tvNumberListValue3 = tvNumberListValue3;
    this.tvNumberListValue4 = tvNumberListValue4;
    this.tvNumberListValue5 = tvNumberListValue5;
    this.tvNumberListValue6 = tvNumberListValue6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params matching the parent's type; attachment happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the root is added before bind runs, so it
      // stays attached even if binding then fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups follow the field order, and the first null stops the sequence. If btnReset were
      // absent, btnSave and everything after it would never be searched, and the message would
      // name btnReset.
      id = R.id.StartSpace;
      View StartSpace = ViewBindings.findChildViewById(rootView, id);
      if (StartSpace == null) {
        break missingId;
      }

      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.gridLegend;
      GridLayout gridLegend = ViewBindings.findChildViewById(rootView, id);
      if (gridLegend == null) {
        break missingId;
      }

      id = R.id.hsReportPageChooser;
      HorizontalSwipe hsReportPageChooser = ViewBindings.findChildViewById(rootView, id);
      if (hsReportPageChooser == null) {
        break missingId;
      }

      id = R.id.layoutChildInfo;
      // Only the presence of this id is checked here; the view's own children are left to the
      // nested binding.
      View layoutChildInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildInfo == null) {
        break missingId;
      }
      // The nested bind runs before layoutListData is looked up, outside the break path. Any
      // exception it throws therefore passes straight through and skips the remaining lookups.
      LayoutChildReportInfoBinding binding_layoutChildInfo = LayoutChildReportInfoBinding.bind(layoutChildInfo);

      id = R.id.layoutListData;
      ConstraintLayout layoutListData = ViewBindings.findChildViewById(rootView, id);
      if (layoutListData == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pbUiRendering;
      // A view of another class under this id fails with ClassCastException at this assignment,
      // not with the missing-id message.
      ContentLoadingProgressBar pbUiRendering = ViewBindings.findChildViewById(rootView, id);
      if (pbUiRendering == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      ConstraintLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rvReportChildren;
      RecyclerView rvReportChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvReportChildren == null) {
        break missingId;
      }

      id = R.id.rvReportData;
      RecyclerView rvReportData = ViewBindings.findChildViewById(rootView, id);
      if (rvReportData == null) {
        break missingId;
      }

      id = R.id.tvLastSaved;
      TextView tvLastSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvLastSaved == null) {
        break missingId;
      }

      id = R.id.tvNumberListValue1;
      AutofitTextView tvNumberListValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberListValue1 == null) {
        break missingId;
      }

      id = R.id.tvNumberListValue2;
      AutofitTextView tvNumberListValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberListValue2 == null) {
        break missingId;
      }

      id = R.id.tvNumberListValue3;
      AutofitTextView tvNumberListValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberListValue3 == null) {
        break missingId;
      }

      id = R.id.tvNumberListValue4;
      AutofitTextView tvNumberListValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberListValue4 == null) {
        break missingId;
      }

      id = R.id.tvNumberListValue5;
      AutofitTextView tvNumberListValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberListValue5 == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all twenty-one children were
      // found.
      id = R.id.tvNumberListValue6;
      AutofitTextView tvNumberListValue6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberListValue6 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws. The nested binding is passed in
      // place of the raw layoutChildInfo view.
      return new FragmentReportBinding((RelativeLayout) rootView, StartSpace, btnApprove, btnReset,
          btnSave, footer, gridLegend, hsReportPageChooser, binding_layoutChildInfo,
          layoutListData, pbLoading, pbUiRendering, rlHeader, rvReportChildren, rvReportData,
          tvLastSaved, tvNumberListValue1, tvNumberListValue2, tvNumberListValue3,
          tvNumberListValue4, tvNumberListValue5, tvNumberListValue6);
    }
    // Because id was set just before the failing lookup, the resource name here is always that of
    // the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
