/*
 * Gives typed access to the views of the activity_provider_notes layout: the app bar and toolbar,
 * an add button, a class header with the class name, and a refreshable notes list with a progress
 * bar. The inflate overloads build the tree and pass its root to bind. bind finds each of the
 * eight views by id and hands them, with the root ConstraintLayout, to a private constructor that
 * fills final fields. Callers get either a binding with every view present or an exception naming
 * the first missing one.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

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

import me.grantland.widget.AutofitTextView;

public final class ActivityProviderNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlClassHeader;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The class name view is an AutofitTextView from the me.grantland.widget library. If the view
   * with id tvClassName has another type, bind's assignment throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvClassName;

  /**
   * The constructor is private, so every instance comes from bind with eight found views.
   */
  private ActivityProviderNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageButton btnAdd,
      @NonNull ContentLoadingProgressBar loadingProgressBar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlClassHeader,
      @NonNull RecyclerView rvNotes, @NonNull Toolbar toolbar,
      @NonNull AutofitTextView tvClassName) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnAdd = btnAdd;
    this.loadingProgressBar = loadingProgressBar;
    this.refreshLayout = refreshLayout;
    this.rlClassHeader = rlClassHeader;
    this.rvNotes = rvNotes;
    this.toolbar = toolbar;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProviderNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, giving an unattached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProviderNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching happens below through addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_provider_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProviderNotesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Each lookup sets id before searching, and a null result breaks out at once. The exception
    // therefore names the earliest missing view in this order. For example, with btnAdd and
    // rvNotes both absent, it names btnAdd.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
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

      id = R.id.rlClassHeader;
      RelativeLayout rlClassHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlClassHeader == null) {
        break missingId;
      }

      id = R.id.rvNotes;
      RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      AutofitTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // child lookups succeeded.
      return new ActivityProviderNotesBinding((ConstraintLayout) rootView, appBarLayout, btnAdd,
          loadingProgressBar, refreshLayout, rlClassHeader, rvNotes, toolbar, tvClassName);
    }
    // The id left by the failed lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
