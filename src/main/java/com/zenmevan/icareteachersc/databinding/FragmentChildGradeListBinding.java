/*
 * Wraps the fragment_child_grade_list layout, whose root is itself a RecyclerView, so no child
 * lookup is needed. Both inflate overloads end in bind, which rejects a null root and exposes the
 * same view both through getRoot and as list.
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

public final class FragmentChildGradeListBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * The same object as rootView, because the layout has no separate child list.
     */
    @NonNull
    public final RecyclerView list;

    private FragmentChildGradeListBinding(@NonNull RecyclerView rootView,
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
    public static FragmentChildGradeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChildGradeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_child_grade_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChildGradeListBinding bind(@NonNull View rootView) {
        // An explicit null check, because there is no child lookup here that would otherwise fail;
        // a null root throws with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView throws ClassCastException here.
        RecyclerView list = (RecyclerView) rootView;

        return new FragmentChildGradeListBinding((RecyclerView) rootView, list);
    }
}
