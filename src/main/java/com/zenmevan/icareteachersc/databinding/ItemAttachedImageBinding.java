/*
 * Binds a layout rooted in a RelativeLayout that holds an image, a delete icon, and a file title
 * inside its own RelativeLayout. inflate builds the tree from the item_attached_image resource and
 * hands it to bind. bind finds the four children by id and creates the binding only once all of
 * them exist. getRoot returns the RelativeLayout, which is the view to place in a container.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

import me.grantland.widget.AutofitTextView;

public final class ItemAttachedImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name is camelCase, but bind looks it up under the resource id img_delete_attach.
   */
  @NonNull
  public final ImageView imgDeleteAttach;

  @NonNull
  public final ImageView ivAttachedImage;

  @NonNull
  public final RelativeLayout rlFileTitle;

  /**
   * Typed as AutofitTextView, so the layout's element under tvFileTitle must be of that class or
   * the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView tvFileTitle;

  /**
   * Private; instances come only from bind once every child has been found.
   */
  private ItemAttachedImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgDeleteAttach, @NonNull ImageView ivAttachedImage,
      @NonNull RelativeLayout rlFileTitle, @NonNull AutofitTextView tvFileTitle) {
    this.rootView = rootView;
    this.imgDeleteAttach = imgDeleteAttach;
    this.ivAttachedImage = ivAttachedImage;
    this.rlFileTitle = rlFileTitle;
    this.tvFileTitle = tvFileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params for its type; the root is not attached by this
    // call.
    View root = inflater.inflate(R.layout.item_attached_image, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the root is added before bind runs and
      // stays added if binding fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachedImageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // This id uses underscores, unlike the other three, so an error for this view shows the
      // underscored name rather than the field name.
      id = R.id.img_delete_attach;
      ImageView imgDeleteAttach = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteAttach == null) {
        break missingId;
      }

      id = R.id.ivAttachedImage;
      ImageView ivAttachedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachedImage == null) {
        break missingId;
      }

      // rlFileTitle is a container looked up on its own; tvFileTitle is still searched from the
      // root, not from inside this layout.
      id = R.id.rlFileTitle;
      RelativeLayout rlFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlFileTitle == null) {
        break missingId;
      }

      id = R.id.tvFileTitle;
      AutofitTextView tvFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even when all
      // four children were found.
      return new ItemAttachedImageBinding((RelativeLayout) rootView, imgDeleteAttach,
          ivAttachedImage, rlFileTitle, tvFileTitle);
    }
    // id holds the first child that was not found, because each lookup sets it before searching
    // and the sequence stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
