/*
 * Binds the navigation header layout: an image view and three text views found by id, plus the
 * RelativeLayout root. The root is exposed twice, as getRoot and as the header field. The inflate
 * overloads end in bind, which first casts the root and then looks up the four children in order,
 * throwing a NullPointerException that names the first one missing.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself instead of looking it up by id.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgProvider;

  @NonNull
  public final TextView tvAcademicYear;

  @NonNull
  public final TextView tvCenterName;

  @NonNull
  public final TextView tvProviderName;

  private NavHeaderMainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout header,
      @NonNull ImageView imgProvider, @NonNull TextView tvAcademicYear,
      @NonNull TextView tvCenterName, @NonNull TextView tvProviderName) {
    this.rootView = rootView;
    this.header = header;
    this.imgProvider = imgProvider;
    this.tvAcademicYear = tvAcademicYear;
    this.tvCenterName = tvCenterName;
    this.tvProviderName = tvProviderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the header root itself. A true attachToParent then
    // calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException before any missing child is reported. No id check is needed here,
      // because the root always exists.
      RelativeLayout header = (RelativeLayout) rootView;

      id = R.id.imgProvider;
      ImageView imgProvider = ViewBindings.findChildViewById(rootView, id);
      if (imgProvider == null) {
        break missingId;
      }

      id = R.id.tvAcademicYear;
      TextView tvAcademicYear = ViewBindings.findChildViewById(rootView, id);
      if (tvAcademicYear == null) {
        break missingId;
      }

      id = R.id.tvCenterName;
      TextView tvCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterName == null) {
        break missingId;
      }

      id = R.id.tvProviderName;
      TextView tvProviderName = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderName == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as the header, so getRoot() and header
      // refer to the same view.
      return new NavHeaderMainBinding((RelativeLayout) rootView, header, imgProvider,
          tvAcademicYear, tvCenterName, tvProviderName);
    }
    // id holds the last id assigned before the break. If only tvCenterName is missing, it is
    // R.id.tvCenterName, and that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
