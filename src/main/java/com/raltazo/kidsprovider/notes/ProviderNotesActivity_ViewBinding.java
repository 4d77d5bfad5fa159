/*
 * Fills ProviderNotesActivity's four view fields from its layout and nulls them again on unbind.
 * The superclass binding runs first and handles NotesCustomActivity's own fields, so one call
 * binds both levels.
 */
package com.raltazo.kidsprovider.notes;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class ProviderNotesActivity_ViewBinding extends NotesCustomActivity_ViewBinding {
  private ProviderNotesActivity target;

  public ProviderNotesActivity_ViewBinding(ProviderNotesActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProviderNotesActivity_ViewBinding(ProviderNotesActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the ID is missing or the view has another type, naming the field in
    // the message.
    target.rvProviderNotes = Utils.findRequiredViewAsType(source, R.id.rvNotes, "field 'rvProviderNotes'", RecyclerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", ImageButton.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.btnInfo, "field 'btnInfo'", Button.class);
  }

  @Override
  public void unbind() {
    ProviderNotesActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProviderNotes = null;
    target.btnAdd = null;
    target.tvClassName = null;
    target.btnInfo = null;

    super.unbind();
  }
}
