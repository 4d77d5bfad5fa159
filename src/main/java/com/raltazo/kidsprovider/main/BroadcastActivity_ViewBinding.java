/*
 * Fills the six view fields of a BroadcastActivity from a root view and clears them again on
 * unbind; ButterKnife.bind in the activity leads here.
 */
package com.raltazo.kidsprovider.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class BroadcastActivity_ViewBinding implements Unbinder {
    private BroadcastActivity target;

    /**
     * Uses the window's decor view as the root, so the lookup covers the whole content set by
     * setContentView.
     */
    public BroadcastActivity_ViewBinding(BroadcastActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BroadcastActivity_ViewBinding(BroadcastActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.icon = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'icon'", ImageView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnReset'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.alertTitle, "field 'title'", TextView.class);
        target.broadcast_Text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'broadcast_Text'", EditText.class);
    }

    @Override
    public void unbind() {
        BroadcastActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.btnSave = null;
        target.btnReset = null;
        target.btnCancel = null;
        target.title = null;
        target.broadcast_Text = null;
    }
}
