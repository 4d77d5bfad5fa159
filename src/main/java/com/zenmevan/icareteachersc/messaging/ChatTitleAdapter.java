/*
 * Shows one RecyclerView row per chat summary, with the parent's name, the latest message text, an
 * unread badge, a direction arrow and a time label. The owning screen replaces the whole list
 * through updateData, which triggers a full rebind. Each ViewHolder then reads its item from the
 * adapter's current list by position. A row tap is passed to the MessagingNavigator, which decides
 * what opens.
 */
package com.zenmevan.icareteachersc.messaging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.messaging.MessagingNavigator;
import com.zenmevan.icareteachersc.databinding.ItemChatTitleBinding;
import com.zenmevan.icareteachersc.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatTitleAdapter extends RecyclerView.Adapter<ChatTitleAdapter.ViewHolder> {

    /**
     * updateData replaces this reference with the caller's list, so that list is the one read on
     * every bind. It starts empty so getItemCount is 0 before the first load.
     */
    private List<ChatBean> chatsList;
    private final Context mContext;
    /**
     * May be null, in which case row taps do nothing.
     */
    private final MessagingNavigator navigator;


    ChatTitleAdapter(Context context, MessagingNavigator messagingNavigator) {
        mContext = context;
        navigator = messagingNavigator;
        chatsList = new ArrayList<>();
    }

    /**
     * notifyDataSetChanged redraws every row, since no per-item difference is computed.
     */
    public void updateData(ArrayList<ChatBean> data) {
        chatsList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChatTitleBinding binding = ItemChatTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return chatsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Held as a field so the click lambda reads whichever chat this holder was last bound to,
         * even after recycling.
         */
        ChatBean chat;
        ItemChatTitleBinding binding;

        ViewHolder(ItemChatTitleBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        void onBind(int position) {
            chat = chatsList.get(position);

            binding.tvParentName.setText(chat.parentName);
            binding.tvMessageBody.setText(chat.latestMessage.messageBody);
            binding.tvUnreadCount.setText(String.valueOf(chat.unreadCount));
            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // they have unread messages.
            binding.tvUnreadCount.setVisibility(chat.unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.imgMessageState.setImageResource(chat.latestMessage.isCenter ? R.drawable.ic_outgoing_arrow : R.drawable.ic_incoming_arrow);

            // The server's time string is parsed with this pattern. A null result skips the switch
            // and leaves the label empty.
            Date date = DateUtils.GetLocalTime(chat.latestMessage.messageTime, "MM/dd/yyyy hh:mm:ss");
            String timeLabel = "";

            if (date != null)
                switch (DateUtils.daysBetween(date)) {
                    case 0:
                        timeLabel = DateUtils.getStringFromDate(date, "h:mm a");
                        break;
                    case 1:
                        timeLabel = mContext.getString(R.string.date_group_yesterday);
                        break;
                    default:
                        timeLabel = DateUtils.getStringFromDate(date, "MM/dd/yyyy");
                        break;
                }
            binding.tvMessageTime.setText(timeLabel);

            binding.getRoot().setOnClickListener(v -> {
                if (navigator != null)
                    navigator.openChatMessages(chat);
            });
        }
    }
}
