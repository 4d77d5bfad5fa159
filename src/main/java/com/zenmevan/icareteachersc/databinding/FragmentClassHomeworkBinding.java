/*
 * Holds typed references to the fragment_class_homework layout: a RecyclerView, a date label and
 * an offline-mode label under a ConstraintLayout root. Both inflate overloads end in bind, which
 * checks the three children in a fixed order and throws on the first one that is missing. A
 * returned instance therefore has every field set.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class FragmentClassHomeworkBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns; bind requires a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvHomework;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvOfflineMode;

    private FragmentClassHomeworkBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvHomework, @NonNull TextView tvDate,
            @NonNull TextView tvOfflineMode) {
        this.rootView = rootView;
        this.rvHomework = rvHomework;
        this.tvDate = tvDate;
        this.tvOfflineMode = tvOfflineMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClassHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentClassHomeworkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params, and attaching happens by hand below. A true
        // attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_class_homework, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClassHomeworkBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. If tvDate is
        // absent, for example, rvHomework is found, id stays at R.id.tvDate, and tvOfflineMode is
        // never looked up.
        missingId: {
            id = R.id.rvHomework;
            RecyclerView rvHomework = ViewBindings.findChildViewById(rootView, id);
            if (rvHomework == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvOfflineMode;
            TextView tvOfflineMode = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineMode == null) {
                break missingId;
            }

            // The cast runs only after all three children are found, so a root of another type
            // throws ClassCastException here.
            return new FragmentClassHomeworkBinding((ConstraintLayout) rootView, rvHomework, tvDate,
                    tvOfflineMode);
        }
        // Reached only through a break. The full resource name replaces the int id in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
