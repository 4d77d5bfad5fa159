/*
 * Binds the item_class layout, a RelativeLayout root holding a CheckBox, an ImageView and a
 * TextView, to typed final fields. Both inflate overloads end in bind, which finds the three
 * children by id and throws an exception naming the first one it cannot find.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class ItemClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkClass;

  @NonNull
  public final ImageView imgClass;

  @NonNull
  public final TextView tvClassName;

  private ItemClassBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox chkClass,
      @NonNull ImageView imgClass, @NonNull TextView tvClassName) {
    this.rootView = rootView;
    this.chkClass = chkClass;
    this.imgClass = imgClass;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so adding getRoot() to a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root, not the parent.
    View root = inflater.inflate(R.layout.item_class, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookup order chkClass, imgClass, tvClassName decides which id is reported when several
    // are missing.
    missingId: {
      id = R.id.chkClass;
      CheckBox chkClass = ViewBindings.findChildViewById(rootView, id);
      if (chkClass == null) {
        break missingId;
      }

      id = R.id.imgClass;
      ImageView imgClass = ViewBindings.findChildViewById(rootView, id);
      if (imgClass == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a different root type throws ClassCastException
      // here.
      return new ItemClassBinding((RelativeLayout) rootView, chkClass, imgClass, tvClassName);
    }
    // Example: if imgClass is missing, chkClass is found, id becomes R.id.imgClass, the break
    // skips tvClassName, and the message carries imgClass's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
