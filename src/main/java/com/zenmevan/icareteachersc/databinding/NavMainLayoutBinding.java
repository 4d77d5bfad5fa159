/*
 * Binds the navigation menu layout: three buttons, a list view of classes and a title text view,
 * all under a ConstraintLayout root. Callers either inflate through one of the two overloads, both
 * of which end in bind, or pass an existing root to bind directly. bind resolves the five children
 * in declaration order, so the first missing one stops the search and is named in a
 * NullPointerException. Only views are bound; nothing here sets listeners or list contents.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class NavMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnMessaging;

  @NonNull
  public final Button btnNotifications;

  /**
   * No adapter is set in this class, so the list shows nothing until a caller supplies one.
   */
  @NonNull
  public final ListView navigationMenuClassList;

  @NonNull
  public final TextView tvClassesTitle;

  private NavMainLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogout,
      @NonNull Button btnMessaging, @NonNull Button btnNotifications,
      @NonNull ListView navigationMenuClassList, @NonNull TextView tvClassesTitle) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnMessaging = btnMessaging;
    this.btnNotifications = btnNotifications;
    this.navigationMenuClassList = navigationMenuClassList;
    this.tvClassesTitle = tvClassesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag yields the inflated root rather than the parent. Adding by hand then requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMainLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnMessaging;
      Button btnMessaging = ViewBindings.findChildViewById(rootView, id);
      if (btnMessaging == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      Button btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.navigationMenuClassList;
      ListView navigationMenuClassList = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuClassList == null) {
        break missingId;
      }

      id = R.id.tvClassesTitle;
      TextView tvClassesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassesTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all five lookups succeed, so a root of
      // another type throws ClassCastException rather than reporting a missing view.
      return new NavMainLayoutBinding((ConstraintLayout) rootView, btnLogout, btnMessaging,
          btnNotifications, navigationMenuClassList, tvClassesTitle);
    }
    // For example, with the list view missing, the three buttons are found, id stops at
    // R.id.navigationMenuClassList, and the exception message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
