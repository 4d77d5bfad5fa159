/*
 * Holds typed references to the views of the dialogue_text_input layout, so callers can reach its
 * buttons, text field, title and separator without repeated lookups. Both inflate overloads end in
 * bind, and a caller holding an already inflated root can call bind directly. bind looks up the
 * children in a fixed order and stops at the first one that is absent, so an instance exists only
 * when all eight children were found. Every field is final and is set once in the private
 * constructor.
 */
package com.zenmevan.icareteachersc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenmevan.icareteachersc.R;

public final class DialogueTextInputBinding implements ViewBinding {
    /**
     * The layout root that getRoot returns; bind requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final Button btnClearInputText;

    @NonNull
    public final Button btnRecordInputText;

    @NonNull
    public final AppCompatButton btnSave;

    @NonNull
    public final EditText etTextInput;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final TextView tvTextInputTitle;

    @NonNull
    public final View vSeparator;

    /**
     * Private, so the only way to get an instance is through bind, after every view has been
     * checked for null.
     */
    private DialogueTextInputBinding(
        @NonNull RelativeLayout rootView,
        @NonNull AppCompatButton btnCancel,
        @NonNull Button btnClearInputText,
        @NonNull Button btnRecordInputText,
        @NonNull AppCompatButton btnSave,
        @NonNull EditText etTextInput,
        @NonNull RelativeLayout rlBottom,
        @NonNull TextView tvTextInputTitle,
        @NonNull View vSeparator
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClearInputText = btnClearInputText;
        this.btnRecordInputText = btnRecordInputText;
        this.btnSave = btnSave;
        this.etTextInput = etTextInput;
        this.rlBottom = rlBottom;
        this.tvTextInputTitle = tvTextInputTitle;
        this.vSeparator = vSeparator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogueTextInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogueTextInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // false stops the inflater from attaching it; attaching is done by hand below. When
        // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialogue_text_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogueTextInputBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each step sets id before its lookup, so after a break, id holds the id whose view was
        // missing, and no later id is looked up. For example, if btnSave is absent, the three
        // buttons before it are found, id stays at R.id.btnSave, and control jumps past the
        // return.
        missingId: {
            id = R.id.btnCancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnClearInputText;
            Button btnClearInputText = ViewBindings.findChildViewById(rootView, id);
            if (btnClearInputText == null) {
                break missingId;
            }

            id = R.id.btnRecordInputText;
            Button btnRecordInputText = ViewBindings.findChildViewById(rootView, id);
            if (btnRecordInputText == null) {
                break missingId;
            }

            id = R.id.btnSave;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etTextInput;
            EditText etTextInput = ViewBindings.findChildViewById(rootView, id);
            if (etTextInput == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.tvTextInputTitle;
            TextView tvTextInputTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTextInputTitle == null) {
                break missingId;
            }

            id = R.id.vSeparator;
            View vSeparator = ViewBindings.findChildViewById(rootView, id);
            if (vSeparator == null) {
                break missingId;
            }

            // The cast runs only after every child is found, so a root that is not a
            // RelativeLayout throws ClassCastException here instead of the missing-view error.
            return new DialogueTextInputBinding((RelativeLayout) rootView, btnCancel,
                    btnClearInputText, btnRecordInputText, btnSave, etTextInput, rlBottom,
                    tvTextInputTitle, vSeparator);
        }
        // Reached only through a break. getResourceName turns the int id into its full resource
        // name (package:id/entry), so the message names the view instead of giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
