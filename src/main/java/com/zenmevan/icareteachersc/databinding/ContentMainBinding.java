/*
 * Holds direct references to the thirteen required child views of the content_main layout, plus
 * its RelativeLayout root. The static inflate methods build the tree from R.layout.content_main
 * and pass its root to bind. bind looks up each child by ID in the order the fields are declared,
 * then hands them all to the private constructor. A binding is returned only once every lookup has
 * succeeded, so no field is ever null; if any child is absent, bind throws instead.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.grantland.widget.AutofitTextView;

/**
 * All fields are final and set once by the private constructor, so instances come only from bind,
 * called directly or through inflate.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionMenu btnMainActions;

  @NonNull
  public final CheckBox btnSelectAllAttendance;

  @NonNull
  public final Button btnSelectionAction;

  @NonNull
  public final CheckBox chkSelected;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Typed with the clans FloatingActionButton, not the Material one used by fab; the same is true
   * of menuCaptureVideo, menuGallery and menuPickVideo, so calls on these four follow that
   * library's API.
   */
  @NonNull
  public final com.github.clans.fab.FloatingActionButton menuCamera;

  @NonNull
  public final com.github.clans.fab.FloatingActionButton menuCaptureVideo;

  @NonNull
  public final com.github.clans.fab.FloatingActionButton menuGallery;

  @NonNull
  public final com.github.clans.fab.FloatingActionButton menuPickVideo;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final RelativeLayout rlClassHeader;

  @NonNull
  public final AutofitTextView tvClassName;

  private ContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionMenu btnMainActions, @NonNull CheckBox btnSelectAllAttendance,
      @NonNull Button btnSelectionAction, @NonNull CheckBox chkSelected,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout fragmentContainer,
      @NonNull com.github.clans.fab.FloatingActionButton menuCamera,
      @NonNull com.github.clans.fab.FloatingActionButton menuCaptureVideo,
      @NonNull com.github.clans.fab.FloatingActionButton menuGallery,
      @NonNull com.github.clans.fab.FloatingActionButton menuPickVideo,
      @NonNull BottomNavigationView navigation, @NonNull RelativeLayout rlClassHeader,
      @NonNull AutofitTextView tvClassName) {
    this.rootView = rootView;
    this.btnMainActions = btnMainActions;
    this.btnSelectAllAttendance = btnSelectAllAttendance;
    this.btnSelectionAction = btnSelectionAction;
    this.chkSelected = chkSelected;
    this.fab = fab;
    this.fragmentContainer = fragmentContainer;
    this.menuCamera = menuCamera;
    this.menuCaptureVideo = menuCaptureVideo;
    this.menuGallery = menuGallery;
    this.menuPickVideo = menuPickVideo;
    this.navigation = navigation;
    this.rlClassHeader = rlClassHeader;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_* attributes have no container to produce
    // LayoutParams, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build LayoutParams; passing true
    // would make it return parent instead of the layout root, which bind could not use.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, so the
    // code after it knows which view to name; reaching the return means all thirteen were found.
    missingId: {
      id = R.id.btnMainActions;
      // The declared type comes from the assignment, so a view with this ID but of another class
      // throws ClassCastException here rather than yielding null.
      FloatingActionMenu btnMainActions = ViewBindings.findChildViewById(rootView, id);
      if (btnMainActions == null) {
        break missingId;
      }

      id = R.id.btnSelectAllAttendance;
      CheckBox btnSelectAllAttendance = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAllAttendance == null) {
        break missingId;
      }

      id = R.id.btnSelectionAction;
      Button btnSelectionAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectionAction == null) {
        break missingId;
      }

      id = R.id.chkSelected;
      CheckBox chkSelected = ViewBindings.findChildViewById(rootView, id);
      if (chkSelected == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.menu_camera;
      com.github.clans.fab.FloatingActionButton menuCamera = ViewBindings.findChildViewById(rootView, id);
      if (menuCamera == null) {
        break missingId;
      }

      id = R.id.menu_capture_video;
      com.github.clans.fab.FloatingActionButton menuCaptureVideo = ViewBindings.findChildViewById(rootView, id);
      if (menuCaptureVideo == null) {
        break missingId;
      }

      id = R.id.menu_gallery;
      com.github.clans.fab.FloatingActionButton menuGallery = ViewBindings.findChildViewById(rootView, id);
      if (menuGallery == null) {
        break missingId;
      }

      id = R.id.menu_pick_video;
      com.github.clans.fab.FloatingActionButton menuPickVideo = ViewBindings.findChildViewById(rootView, id);
      if (menuPickVideo == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.rlClassHeader;
      RelativeLayout rlClassHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlClassHeader == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      AutofitTextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout; any other view type throws
      // ClassCastException after all lookups succeed.
      return new ContentMainBinding((RelativeLayout) rootView, btnMainActions, btnSelectAllAttendance,
          btnSelectionAction, chkSelected, fab, fragmentContainer, menuCamera, menuCaptureVideo,
          menuGallery, menuPickVideo, navigation, rlClassHeader, tvClassName);
    }
    // Turns the numeric ID into its resource name, of the form package:id/fab when fab is the
    // missing view, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here, at bind time, rather than later when a null
    // field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
