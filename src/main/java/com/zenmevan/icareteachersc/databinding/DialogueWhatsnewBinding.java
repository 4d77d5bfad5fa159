/*
 * Holds typed references to the views of the dialogue_whatsnew layout: two buttons, a checkbox, a
 * container and three text views under a LinearLayout root. Both inflate overloads end in bind,
 * which looks the seven children up in a fixed order and throws on the first one that is missing.
 * An instance therefore exists only when every view was found, and its final fields never change
 * after the private constructor.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class DialogueWhatsnewBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns; bind casts the given root to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnDismiss;

    @NonNull
    public final AppCompatButton btnUpdate;

    @NonNull
    public final CheckBox cbShowupdates;

    @NonNull
    public final RelativeLayout rlWhatsnew;

    @NonNull
    public final TextView tvFeatures;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private DialogueWhatsnewBinding(
        @NonNull LinearLayout rootView,
        @NonNull AppCompatButton btnDismiss,
        @NonNull AppCompatButton btnUpdate,
        @NonNull CheckBox cbShowupdates,
        @NonNull RelativeLayout rlWhatsnew,
        @NonNull TextView tvFeatures,
        @NonNull TextView tvSubTitle,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.btnUpdate = btnUpdate;
        this.cbShowupdates = cbShowupdates;
        this.rlWhatsnew = rlWhatsnew;
        this.tvFeatures = tvFeatures;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogueWhatsnewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is built without a container's layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogueWhatsnewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root itself, and the parent is used only for
        // layout params. With attachToParent true, a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialogue_whatsnew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogueWhatsnewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is assigned before each lookup, so a break leaves it naming the missing view. If
        // cb_showupdates is absent, for instance, both buttons are found, id stays at
        // R.id.cb_showupdates, and no later id is searched.
        missingId: {
            id = R.id.btn_dismiss;
            AppCompatButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.btn_update;
            AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.cb_showupdates;
            // The lookup is generic, so if the view under this id is not a CheckBox, the
            // assignment throws ClassCastException instead of taking the missing-id path.
            CheckBox cbShowupdates = ViewBindings.findChildViewById(rootView, id);
            if (cbShowupdates == null) {
                break missingId;
            }

            id = R.id.rl_whatsnew;
            RelativeLayout rlWhatsnew = ViewBindings.findChildViewById(rootView, id);
            if (rlWhatsnew == null) {
                break missingId;
            }

            id = R.id.tv_features;
            TextView tvFeatures = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatures == null) {
                break missingId;
            }

            id = R.id.tv_subTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all seven children are found, so a root of the wrong
            // type fails here with ClassCastException.
            return new DialogueWhatsnewBinding((LinearLayout) rootView, btnDismiss, btnUpdate,
                    cbShowupdates, rlWhatsnew, tvFeatures, tvSubTitle, tvTitle);
        }
        // Reached only through a break. The resource name gives a readable message in place of the
        // int id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
