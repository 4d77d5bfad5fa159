/*
 * Holds typed references to the views of the fragment_child_profile_picture_preview layout: two
 * buttons, a floating action menu with camera and gallery entries, two image views, a progress
 * bar, two containers and a title. Both inflate overloads end in bind, which looks the eleven
 * children up in a fixed order and throws on the first one that is missing, so a built instance
 * never has a null field. Callers reach the views through the final public fields once bind has
 * returned.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public final class FragmentChildProfilePicturePreviewBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns; bind requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnDismiss;

    @NonNull
    public final AppCompatButton btnUpload;

    @NonNull
    public final FloatingActionMenu imageRequestMenu;

    @NonNull
    public final ImageView imgCapturedChildImage;

    @NonNull
    public final ImageView imgChild;

    @NonNull
    public final FloatingActionButton menuCamera;

    @NonNull
    public final FloatingActionButton menuGallery;

    @NonNull
    public final ProgressBar pbUpload;

    @NonNull
    public final RelativeLayout rlImageUpdate;

    @NonNull
    public final RelativeLayout rlImageView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after all eleven lookups have succeeded.
     */
    private FragmentChildProfilePicturePreviewBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppCompatButton btnDismiss,
        @NonNull AppCompatButton btnUpload,
        @NonNull FloatingActionMenu imageRequestMenu,
        @NonNull ImageView imgCapturedChildImage,
        @NonNull ImageView imgChild,
        @NonNull FloatingActionButton menuCamera,
        @NonNull FloatingActionButton menuGallery,
        @NonNull ProgressBar pbUpload,
        @NonNull RelativeLayout rlImageUpdate,
        @NonNull RelativeLayout rlImageView,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.btnUpload = btnUpload;
        this.imageRequestMenu = imageRequestMenu;
        this.imgCapturedChildImage = imgCapturedChildImage;
        this.imgChild = imgChild;
        this.menuCamera = menuCamera;
        this.menuGallery = menuGallery;
        this.pbUpload = pbUpload;
        this.rlImageUpdate = rlImageUpdate;
        this.rlImageView = rlImageView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChildProfilePicturePreviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChildProfilePicturePreviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only shapes the layout params, and the
        // manual addView below does any attaching. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_child_profile_picture_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChildProfilePicturePreviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is reassigned before each lookup, so a break leaves it at the missing view's id. For
        // example, if menu_gallery is missing, the first six views are found, id stays at
        // R.id.menu_gallery, and pbUpload and the later ids are never searched.
        missingId: {
            id = R.id.btn_dismiss;
            AppCompatButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.btn_upload;
            AppCompatButton btnUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnUpload == null) {
                break missingId;
            }

            id = R.id.imageRequestMenu;
            // The lookup is generic, so a view under this id that is not a FloatingActionMenu
            // makes the assignment throw ClassCastException instead of breaking to the missing-id
            // path. The same holds for each typed lookup below.
            FloatingActionMenu imageRequestMenu = ViewBindings.findChildViewById(rootView, id);
            if (imageRequestMenu == null) {
                break missingId;
            }

            id = R.id.imgCapturedChildImage;
            ImageView imgCapturedChildImage = ViewBindings.findChildViewById(rootView, id);
            if (imgCapturedChildImage == null) {
                break missingId;
            }

            id = R.id.imgChild;
            ImageView imgChild = ViewBindings.findChildViewById(rootView, id);
            if (imgChild == null) {
                break missingId;
            }

            id = R.id.menu_camera;
            // Both menu entries are found by searching the whole root. Being nested inside
            // imageRequestMenu in the layout does not change the lookup.
            FloatingActionButton menuCamera = ViewBindings.findChildViewById(rootView, id);
            if (menuCamera == null) {
                break missingId;
            }

            id = R.id.menu_gallery;
            FloatingActionButton menuGallery = ViewBindings.findChildViewById(rootView, id);
            if (menuGallery == null) {
                break missingId;
            }

            id = R.id.pbUpload;
            ProgressBar pbUpload = ViewBindings.findChildViewById(rootView, id);
            if (pbUpload == null) {
                break missingId;
            }

            id = R.id.rlImageUpdate;
            RelativeLayout rlImageUpdate = ViewBindings.findChildViewById(rootView, id);
            if (rlImageUpdate == null) {
                break missingId;
            }

            id = R.id.rlImageView;
            RelativeLayout rlImageView = ViewBindings.findChildViewById(rootView, id);
            if (rlImageView == null) {
                break missingId;
            }

            // The id is tv_Title with a capital T. It has to match the layout's id exactly, and it
            // is a different resource from R.id.tv_title in the what's-new dialogue.
            id = R.id.tv_Title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast comes after every child is found, so a root that is not a RelativeLayout
            // fails here with ClassCastException.
            return new FragmentChildProfilePicturePreviewBinding((RelativeLayout) rootView,
                    btnDismiss, btnUpload, imageRequestMenu, imgCapturedChildImage, imgChild,
                    menuCamera, menuGallery, pbUpload, rlImageUpdate, rlImageView, tvTitle);
        }
        // Reached only through a break. The full resource name, such as package:id/entry, makes
        // the message name the view instead of giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
