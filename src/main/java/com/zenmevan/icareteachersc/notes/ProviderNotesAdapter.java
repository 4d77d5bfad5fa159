/*
 * Backs the notes RecyclerView. It holds a list of notes, binds each one to a row showing the
 * text, last-update time and children count, and forwards row taps to the navigator. The list
 * starts empty and updateData swaps in a whole new one.
 */
package com.zenmevan.icareteachersc.notes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.kidsprovider.beans.providernotes.ProviderNoteBean;
import com.raltazo.kidsprovider.notes.ProviderNotesNavigator;
import com.zenmevan.icareteachersc.databinding.ItemProviderNoteBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProviderNotesAdapter extends RecyclerView.Adapter<ProviderNotesAdapter.ViewHolder> {

    private final ProviderNotesNavigator navigator;
    /**
     * Starts as an empty list so getItemCount works before the first load arrives.
     */
    private List<ProviderNoteBean> notesList;

    ProviderNotesAdapter(ProviderNotesNavigator navigator) {
        this.navigator = navigator;
        notesList = new ArrayList<>();
    }

    public void updateData(ArrayList<ProviderNoteBean> notesList) {
        // The caller's list reference is kept without copying, and then every row is redrawn.
        this.notesList = notesList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemProviderNoteBinding binding = ItemProviderNoteBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return notesList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ProviderNoteBean providerNote;
        ItemProviderNoteBinding binding;

        ViewHolder(ItemProviderNoteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void onBind(int position) {
            providerNote = notesList.get(position);
            binding.tvNoteText.setText(providerNote.noteText);
            binding.tvUpdateTime.setText(providerNote.noteLastUpdate);
            // Formats the count with English digits whatever the device locale, so 3 always shows
            // as "3".
            binding.tvSelectedChildrenCount.setText(String.format(Locale.ENGLISH, "%d", providerNote.childrenCount));

            // The listener reads the providerNote field at click time, so a recycled holder opens
            // the note from its latest bind.
            binding.getRoot().setOnClickListener(v -> {
                if (navigator != null)
                    navigator.openProviderNote(providerNote);
            });
        }
    }
}
