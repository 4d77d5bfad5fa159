/*
 * Binds the six views of the note-details screen on top of the base bindings. The constructor
 * first lets NotesCustomActivity_ViewBinding fill the title, refresh and progress fields, then
 * looks up this screen's required views. unbind clears these fields and then calls the base
 * unbind, so the parent's fields are cleared too.
 */
package com.raltazo.kidsprovider.notes;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class ProviderNoteDetailsActivity_ViewBinding extends NotesCustomActivity_ViewBinding {
  /**
   * Kept apart from the base class's private target, so each level clears its own fields.
   */
  private ProviderNoteDetailsActivity target;

  @UiThread
  public ProviderNoteDetailsActivity_ViewBinding(ProviderNoteDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProviderNoteDetailsActivity_ViewBinding(ProviderNoteDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view type differs, so the activity uses
    // these fields without null checks.
    target.rvChildren = Utils.findRequiredViewAsType(source, R.id.rvChildren, "field 'rvChildren'", RecyclerView.class);
    target.etProviderNote = Utils.findRequiredViewAsType(source, R.id.etProviderNote, "field 'etProviderNote'", EditText.class);
    target.chkChildrenAll = Utils.findRequiredViewAsType(source, R.id.chkChildrenAll, "field 'chkChildrenAll'", CheckBox.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", ImageButton.class);
    target.tvCharCount = Utils.findRequiredViewAsType(source, R.id.tvCharCount, "field 'tvCharCount'", TextView.class);
    target.tvSelectionCount = Utils.findRequiredViewAsType(source, R.id.tvSelectionCount, "field 'tvSelectionCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProviderNoteDetailsActivity target = this.target;
    // A second unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChildren = null;
    target.etProviderNote = null;
    target.chkChildrenAll = null;
    target.btnSave = null;
    target.tvCharCount = null;
    target.tvSelectionCount = null;

    super.unbind();
  }
}
