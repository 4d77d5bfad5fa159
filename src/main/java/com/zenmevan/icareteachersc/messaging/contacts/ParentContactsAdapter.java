/*
 * Shows one row per parent contact with the name and children text, and turns a row tap into a
 * ChatBean that is handed to the navigator. updateData swaps the list as a whole, and each row
 * reads it by position when bound.
 */
package com.zenmevan.icareteachersc.messaging.contacts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.beans.messaging.ParentContactBean;
import com.zenmevan.icareteachersc.databinding.ItemContactParentBinding;
import com.raltazo.kidsprovider.messaging.MessagingNavigator;

import java.util.ArrayList;
import java.util.List;

public class ParentContactsAdapter extends RecyclerView.Adapter<ParentContactsAdapter.ViewHolder> {

    /**
     * Starts empty so there are no rows before the first load.
     */
    private List<ParentContactBean> contactsList;
    private final MessagingNavigator navigator;


    ParentContactsAdapter(MessagingNavigator messagingNavigator) {
        navigator = messagingNavigator;
        contactsList = new ArrayList<>();
    }

    /**
     * A null argument is ignored, keeping the current rows instead of clearing them.
     */
    public void updateData(ArrayList<ParentContactBean> data) {
        if (data != null) {
            contactsList = data;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemContactParentBinding binding = ItemContactParentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return contactsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept per holder so the click lambda reads the contact this holder currently shows, even
         * after recycling.
         */
        ParentContactBean parentContact;
        ItemContactParentBinding binding;

        ViewHolder(ItemContactParentBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        void onBind(int position) {
            parentContact = contactsList.get(position);

            binding.tvParentName.setText(parentContact.parentName);
            binding.tvChildrenList.setText(parentContact.childrenList);

            // The navigator receives a new ChatBean built from just the parent's id and name,
            // rather than an existing chat record from the server.
            binding.getRoot().setOnClickListener(v -> {
                if (navigator != null)
                    navigator.openChatMessages(new ChatBean(parentContact.parentID, parentContact.parentName));
            });

            binding.btnContactInfo.setOnClickListener(v -> {
            });
        }
    }
}
