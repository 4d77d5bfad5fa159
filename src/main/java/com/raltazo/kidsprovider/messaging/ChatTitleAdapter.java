package com.raltazo.kidsprovider.messaging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.messaging.ChatBean;
import com.raltazo.kidsprovider.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows one row per chat: parent name, latest message, unread badge and a relative time. Clicking
 * a row asks the navigator to open that chat.
 */
public class ChatTitleAdapter extends RecyclerView.Adapter<ChatTitleAdapter.ViewHolder> {
    private final Context mContext;
    private List<ChatBean> chatsList;
    private final MessagingNavigator navigator;

    ChatTitleAdapter(Context mContext, MessagingNavigator navigator) {
        this.mContext = mContext;
        this.navigator = navigator;
        chatsList = new ArrayList<ChatBean>();
    }

    /**
     * Keeps the caller's list by reference. A null list would make getItemCount throw.
     */
    public void updateData(ArrayList<ChatBean> chatsList) {
        this.chatsList = chatsList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatTitleAdapter.ViewHolder holder, int position) {
        // The click listener reads holder.chat at click time, so it always opens the chat
        // currently bound to this recycled holder.
        holder.chat = chatsList.get(position);

        holder.tvParentName.setText(holder.chat.parentName);
        holder.tvMessageBody.setText(holder.chat.latestMessage.messageBody);
        holder.tvUnreadCount.setText(String.valueOf(holder.chat.unreadCount));
        // INVISIBLE rather than GONE keeps the badge's space, so rows stay aligned whether or not
        // they have unread messages.
        holder.tvUnreadCount.setVisibility(holder.chat.unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.imgMessageState.setImageResource(holder.chat.latestMessage.isCenter ? R.drawable.ic_outgoing_arrow : R.drawable.ic_incoming_arrow);

        Date messageDate = DateUtils.GetLocalTime(holder.chat.latestMessage.messageTime, "MM/dd/yyyy hh:mm:ss");
        String timeString = "";

        // If the time can't be parsed, the time label is left empty.
        if(messageDate != null) {
            // 0 days gives a clock time such as "3:05 PM", 1 gives the localized yesterday string,
            // and anything else gives month/day/year.
            switch (DateUtils.daysBetween(messageDate)) {
                case 0:
                    timeString = DateUtils.getStringFromDate(messageDate, "h:mm a");
                    break;

                case 1:
                    timeString = mContext.getString(R.string.date_group_yesterday);
                    break;

                default:
                    timeString = DateUtils.getStringFromDate(messageDate, "MM/dd/yyyy");
            }
        }

        holder.tvMessageTime.setText(timeString);
        holder.itemView.setOnClickListener(v -> {
            // A null navigator makes rows unclickable instead of crashing.
            if(navigator != null) navigator.openChatMessages(holder.chat);
        });
    }

    @Override
    public int getItemCount() {
        return chatsList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ChatBean chat;
        @BindView(R.id.tvMessageTime)
        TextView tvMessageTime;
        @BindView(R.id.tvMessageBody)
        TextView tvMessageBody;
        @BindView(R.id.tvParentName)
        TextView tvParentName;
        @BindView(R.id.tvUnreadCount)
        TextView tvUnreadCount;
        @BindView(R.id.imgMessageState)
        ImageView imgMessageState;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
