/*
 * Gives typed access to the seven views of the report children selection layout: a Button,
 * SwipeRefreshLayout, CheckBox, ContentLoadingProgressBar, RecyclerView, Toolbar and TextView.
 * inflate builds the layout and hands its root to bind. bind finds each child by id and returns
 * the binding, or throws with the name of the first one it cannot find. Fields are final and set
 * only by the private constructor.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

/**
 * Binding for activity_report_children_selection. All seven child views are required, or bind()
 * throws.
 */
public final class ActivityReportChildrenSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final SwipeRefreshLayout childrenRefreshLayout;

  @NonNull
  public final CheckBox chkChildrenAll;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final RecyclerView rvChildren;

  /**
   * This is the AppCompat Toolbar class. A view of another Toolbar class under this id makes the
   * typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelectionCount;

  /**
   * Receives the views bind has already found and only stores them.
   */
  private ActivityReportChildrenSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnProceed, @NonNull SwipeRefreshLayout childrenRefreshLayout,
      @NonNull CheckBox chkChildrenAll, @NonNull ContentLoadingProgressBar loadingProgressBar,
      @NonNull RecyclerView rvChildren, @NonNull Toolbar toolbar,
      @NonNull TextView tvSelectionCount) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.childrenRefreshLayout = childrenRefreshLayout;
    this.chkChildrenAll = chkChildrenAll;
    this.loadingProgressBar = loadingProgressBar;
    this.rvChildren = rvChildren;
    this.toolbar = toolbar;
    this.tvSelectionCount = tvSelectionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportChildrenSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportChildrenSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. It must be non-null when attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_report_children_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after addView, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReportChildrenSelectionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, btnProceed first and tvSelectionCount last. If both toolbar and
    // rvChildren are missing, the error names rvChildren.
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.childrenRefreshLayout;
      SwipeRefreshLayout childrenRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (childrenRefreshLayout == null) {
        break missingId;
      }

      id = R.id.chkChildrenAll;
      CheckBox chkChildrenAll = ViewBindings.findChildViewById(rootView, id);
      if (chkChildrenAll == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      // The result is cast to ContentLoadingProgressBar on assignment. A plain ProgressBar with
      // this id would throw ClassCastException rather than break out.
      ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.rvChildren;
      RecyclerView rvChildren = ViewBindings.findChildViewById(rootView, id);
      if (rvChildren == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSelectionCount;
      TextView tvSelectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityReportChildrenSelectionBinding((LinearLayout) rootView, btnProceed,
          childrenRefreshLayout, chkChildrenAll, loadingProgressBar, rvChildren, toolbar,
          tvSelectionCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full resource name of the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
