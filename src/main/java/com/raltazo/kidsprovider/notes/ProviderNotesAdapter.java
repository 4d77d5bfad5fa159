/*
 * Lists provider notes with one row per ProviderNoteBean, showing its text, last update and
 * children count, and reports a row tap to the ProviderNotesNavigator. updateData swaps the whole
 * backing list and redraws every row.
 */
package com.raltazo.kidsprovider.notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProviderNotesAdapter extends RecyclerView.Adapter<ProviderNotesAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before the first updateData.
     */
    private List<ProviderNoteBean> notesList;
    private ProviderNotesNavigator navigator;

    ProviderNotesAdapter(ProviderNotesNavigator navigator) {
        this.navigator = navigator;
        this.notesList = new ArrayList<>();
    }

    public void updateData(ArrayList<ProviderNoteBean> providerNotes) {
        // Keeps the caller's list itself. A null argument would make getItemCount throw, so
        // callers check for null first.
        notesList = providerNotes;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_provider_note, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.providerNote = notesList.get(position);
        holder.tvNoteText.setText(holder.providerNote.noteText);
        holder.tvUpdateTime.setText(holder.providerNote.noteLastUpdate);
        // Locale.ENGLISH keeps the count in ASCII digits whatever the device language, so a count
        // of 3 shows as "3".
        holder.tvSelectedChildrenCount.setText(String.format(Locale.ENGLISH, "%d" , holder.providerNote.childrenCount));

        // The listener reads holder.providerNote at click time, so a recycled holder opens the
        // note it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (navigator != null)
                navigator.openProviderNote(holder.providerNote);
        });
    }

    @Override
    public int getItemCount() {
        return notesList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUpdateTime)
        TextView tvUpdateTime;
        @BindView(R.id.tvNoteText)
        TextView tvNoteText;
        @BindView(R.id.tvSelectedChildrenCount)
        TextView tvSelectedChildrenCount;

        ProviderNoteBean providerNote;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
