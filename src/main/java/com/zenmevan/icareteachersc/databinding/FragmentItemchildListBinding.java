/*
 * Wraps a layout that is a single RecyclerView, with no child lookups. bind checks the root for
 * null and exposes that same view twice: as the root and as the list field.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenmevan.icareteachersc.R;

public final class FragmentItemchildListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentItemchildListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemchildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemchildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_itemchild_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemchildListBinding bind(@NonNull View rootView) {
    // There are no children to look up, so the only failures are a null argument, reported here by
    // name, and a root of the wrong type at the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView are the same object, so setting an adapter or layout manager on list
    // changes the view that getRoot returns.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentItemchildListBinding((RecyclerView) rootView, list);
  }
}
