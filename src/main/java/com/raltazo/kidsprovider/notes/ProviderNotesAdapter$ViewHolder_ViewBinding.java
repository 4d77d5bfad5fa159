/*
 * Assigns the three TextViews of one note row to a ProviderNotesAdapter.ViewHolder and nulls them
 * on unbind. The holder's constructor reaches this class through ButterKnife.bind.
 */
package com.raltazo.kidsprovider.notes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class ProviderNotesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProviderNotesAdapter.ViewHolder target;

  public ProviderNotesAdapter$ViewHolder_ViewBinding(ProviderNotesAdapter.ViewHolder target, View source) {
    this.target = target;

    // source is the row's itemView, so the IDs are resolved inside the inflated item_provider_note
    // and not across the whole screen.
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvUpdateTime, "field 'tvUpdateTime'", TextView.class);
    target.tvNoteText = Utils.findRequiredViewAsType(source, R.id.tvNoteText, "field 'tvNoteText'", TextView.class);
    target.tvSelectedChildrenCount = Utils.findRequiredViewAsType(source, R.id.tvSelectedChildrenCount, "field 'tvSelectedChildrenCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProviderNotesAdapter.ViewHolder target = this.target;
    // The guard makes unbind single-use, and a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateTime = null;
    target.tvNoteText = null;
    target.tvSelectedChildrenCount = null;
  }
}
