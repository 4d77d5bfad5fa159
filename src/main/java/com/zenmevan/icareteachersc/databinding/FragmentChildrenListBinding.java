/*
 * Holds typed references to the fragment_children_list layout: an empty-state text view, a
 * CustomRecyclerView and an offline-mode label under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks up the three children in a fixed order and throws on the
 * first one that is missing. An instance is built only when all three were found.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.customwidgets.CustomRecyclerView;

public final class FragmentChildrenListBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns; bind casts the given root to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView childrenEmptyView;

    /**
     * Typed as the app's CustomRecyclerView. A view with this id that has a different class makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final CustomRecyclerView rvChildren;

    @NonNull
    public final TextView tvOfflineMode;

    private FragmentChildrenListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView childrenEmptyView, @NonNull CustomRecyclerView rvChildren,
            @NonNull TextView tvOfflineMode) {
        this.rootView = rootView;
        this.childrenEmptyView = childrenEmptyView;
        this.rvChildren = rvChildren;
        this.tvOfflineMode = tvOfflineMode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChildrenListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is built without container layout params and left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChildrenListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root, and the parent only supplies layout
        // params. attachToParent true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_children_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChildrenListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Because id is set before each lookup, a break leaves the missing view's id in it. If
        // rvChildren is missing, for example, childrenEmptyView is found, id stays at
        // R.id.rvChildren, and tvOfflineMode is not searched.
        missingId: {
            id = R.id.childrenEmptyView;
            TextView childrenEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (childrenEmptyView == null) {
                break missingId;
            }

            id = R.id.rvChildren;
            CustomRecyclerView rvChildren = ViewBindings.findChildViewById(rootView, id);
            if (rvChildren == null) {
                break missingId;
            }

            id = R.id.tvOfflineMode;
            TextView tvOfflineMode = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineMode == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a wrong root type fails
            // here with ClassCastException.
            return new FragmentChildrenListBinding((ConstraintLayout) rootView, childrenEmptyView,
                    rvChildren, tvOfflineMode);
        }
        // Reached only through a break. The resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
