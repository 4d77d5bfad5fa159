/*
 * Gives typed access to the views of the activity_provider_note_details layout: a toolbar area
 * with a save button and title, a note text box with a character count, a select-all checkbox with
 * a selection count, and a refreshable children list with a progress bar. inflate creates the tree
 * and hands its root to bind. bind resolves twelve views by id under that root and passes them to
 * the private constructor. Each field is final and non-null once built. A single absent view makes
 * bind throw instead of returning a partial binding.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityProviderNoteDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout found by id under the root. It is a different view from the root
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout actionTop;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final CheckBox chkChildrenAll;

  @NonNull
  public final EditText etProviderNote;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChildren;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvSelectionCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private. bind calls it only after every one of the twelve lookups has
   * returned a view.
   */
  private ActivityProviderNoteDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionTop, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageButton btnSave, @NonNull CheckBox chkChildrenAll,
      @NonNull EditText etProviderNote, @NonNull ContentLoadingProgressBar loadingProgressBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvChildren,
      @NonNull Toolbar toolbar, @NonNull TextView tvCharCount, @NonNull TextView tvSelectionCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionTop = actionTop;
    this.appBarLayout = appBarLayout;
    this.btnSave = btnSave;
    this.chkChildrenAll = chkChildrenAll;
    this.etProviderNote = etProviderNote;
    this.loadingProgressBar = loadingProgressBar;
    this.refreshLayout = refreshLayout;
    this.rvChildren = rvChildren;
    this.toolbar = toolbar;
    this.tvCharCount = tvCharCount;
    this.tvSelectionCount = tvSelectionCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProviderNoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProviderNoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attach set to false. The
    // addView below attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_provider_note_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProviderNoteDetailsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups follow this fixed order, and each first stores its id. The first null breaks out, so
    // with toolbar and tvTitle both missing, the message names toolbar and tvTitle is never
    // searched. A view found under the right id but of another type, such as a plain View under
    // chkChildrenAll, throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.actionTop;
      ConstraintLayout actionTop = ViewBindings.findChildViewById(rootView, id);
      if (actionTop == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSave;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chkChildrenAll;
      CheckBox chkChildrenAll = ViewBindings.findChildViewById(rootView, id);
      if (chkChildrenAll == null) {
        break missingId;
      }

      id = R.id.etProviderNote;
      EditText etProviderNote = ViewBindings.findChildViewById(rootView, id);
      if (etProviderNote == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ContentLoadingProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      id = R.id.tvCharCount;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tvSelectionCount;
      TextView tvSelectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // twelve lookups have passed.
      return new ActivityProviderNoteDetailsBinding((ConstraintLayout) rootView, actionTop,
          appBarLayout, btnSave, chkChildrenAll, etProviderNote, loadingProgressBar, refreshLayout,
          rvChildren, toolbar, tvCharCount, tvSelectionCount, tvTitle);
    }
    // The failed id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
