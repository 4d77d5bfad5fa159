/*
 * Holds typed references to the views of the colored-value list item layout, so callers can use
 * those views without looking them up again. A caller either inflates the layout through one of
 * the two inflate overloads, which both end in bind, or passes an existing root view to bind
 * directly. bind looks up each required child by id in a fixed order and builds the object only
 * when all nine are found. The first missing view stops the search and its resource name goes into
 * a NullPointerException. The root must be a RelativeLayout, because bind casts it without
 * checking.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

import me.grantland.widget.AutofitTextView;

public final class LayoutColoredValueListItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout colorSelectionBox;

  @NonNull
  public final ImageView imgSelectedValue;

  /**
   * imgVal1 through imgVal6 are six separate views with their own ids, and bind finds and checks
   * each one on its own.
   */
  @NonNull
  public final ImageView imgVal1;

  @NonNull
  public final ImageView imgVal2;

  @NonNull
  public final ImageView imgVal3;

  @NonNull
  public final ImageView imgVal4;

  @NonNull
  public final ImageView imgVal5;

  @NonNull
  public final ImageView imgVal6;

  @NonNull
  public final AutofitTextView tvItemText;

  /**
   * Private, so instances only come from bind, which passes each argument only after a non-null
   * lookup.
   */
  private LayoutColoredValueListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout colorSelectionBox, @NonNull ImageView imgSelectedValue,
      @NonNull ImageView imgVal1, @NonNull ImageView imgVal2, @NonNull ImageView imgVal3,
      @NonNull ImageView imgVal4, @NonNull ImageView imgVal5, @NonNull ImageView imgVal6,
      @NonNull AutofitTextView tvItemText) {
    this.rootView = rootView;
    this.colorSelectionBox = colorSelectionBox;
    this.imgSelectedValue = imgSelectedValue;
    this.imgVal1 = imgVal1;
    this.imgVal2 = imgVal2;
    this.imgVal3 = imgVal3;
    this.imgVal4 = imgVal4;
    this.imgVal5 = imgVal5;
    this.imgVal6 = imgVal6;
    this.tvItemText = tvItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutColoredValueListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColoredValueListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view, and the root that is returned is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_colored_value_list_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColoredValueListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The labeled block works as an early exit: each break skips the constructor and falls through
    // to the throw while id still holds the id that was not found. For example, if imgVal3 is
    // absent, the four lookups before it succeed, id is set to R.id.imgVal3, the lookup returns
    // null, and the error names that resource.
    missingId: {
      id = R.id.colorSelectionBox;
      LinearLayout colorSelectionBox = ViewBindings.findChildViewById(rootView, id);
      if (colorSelectionBox == null) {
        break missingId;
      }

      id = R.id.imgSelectedValue;
      ImageView imgSelectedValue = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedValue == null) {
        break missingId;
      }

      id = R.id.imgVal1;
      ImageView imgVal1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVal1 == null) {
        break missingId;
      }

      id = R.id.imgVal2;
      ImageView imgVal2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVal2 == null) {
        break missingId;
      }

      id = R.id.imgVal3;
      ImageView imgVal3 = ViewBindings.findChildViewById(rootView, id);
      if (imgVal3 == null) {
        break missingId;
      }

      id = R.id.imgVal4;
      ImageView imgVal4 = ViewBindings.findChildViewById(rootView, id);
      if (imgVal4 == null) {
        break missingId;
      }

      id = R.id.imgVal5;
      ImageView imgVal5 = ViewBindings.findChildViewById(rootView, id);
      if (imgVal5 == null) {
        break missingId;
      }

      id = R.id.imgVal6;
      ImageView imgVal6 = ViewBindings.findChildViewById(rootView, id);
      if (imgVal6 == null) {
        break missingId;
      }

      id = R.id.tvItemText;
      AutofitTextView tvItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemText == null) {
        break missingId;
      }

      // All nine children were found here, and the cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new LayoutColoredValueListItemBinding((RelativeLayout) rootView, colorSelectionBox,
          imgSelectedValue, imgVal1, imgVal2, imgVal3, imgVal4, imgVal5, imgVal6, tvItemText);
    }
    // getResourceName turns the numeric id into its full resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
