/*
 * Binds the notifications header layout: a ConstraintLayout root with one AutofitTextView title.
 * Both inflate overloads end in bind, which looks up the title by id and returns a binding, or
 * throws a NullPointerException naming the id when the title is absent.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

import me.grantland.widget.AutofitTextView;

public final class LayoutNotificationsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only child view kept, and it is always non-null once construction succeeds.
   */
  @NonNull
  public final AutofitTextView tvHeaderTitle;

  private LayoutNotificationsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView tvHeaderTitle) {
    this.rootView = rootView;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() and supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params, and attaching is left to the next lines.
    View root = inflater.inflate(R.layout.layout_notifications_header, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationsHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // If the lookup fails, the break reaches the throw with id still R.id.tvHeaderTitle.
    missingId: {
      id = R.id.tvHeaderTitle;
      AutofitTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new LayoutNotificationsHeaderBinding((ConstraintLayout) rootView, tvHeaderTitle);
    }
    // The message includes the resource name of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
