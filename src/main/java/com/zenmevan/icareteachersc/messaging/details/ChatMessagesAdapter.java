/*
 * Feeds a RecyclerView with a chat thread, picking a sent or received bubble layout per message
 * and supplying sticky day headers through StickyHeaderAdapter. updateData swaps in the list, then
 * extractDates stamps each non-null message with a day string and a group index into messageDates
 * before the view is refreshed, so rows and headers read the same day list. getHeaderId returns
 * that group index, and HeaderHolder maps it back to a day to show Today, Yesterday or a formatted
 * date. Long presses and attachment taps on a bubble are passed to the navigator.
 */
package com.zenmevan.icareteachersc.messaging.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.messaging.MessageBean;
import com.zenmevan.icareteachersc.databinding.ItemMessageRecievedBinding;
import com.zenmevan.icareteachersc.databinding.ItemMessageSentBinding;
import com.zenmevan.icareteachersc.databinding.LayoutDateHeaderBinding;
import com.raltazo.kidsprovider.messaging.MessagingNavigator;
import com.zenmevan.icareteachersc.utils.DateUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatMessagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<ChatMessagesAdapter.HeaderHolder> {


    private final Context mContext;
    private final MessagingNavigator navigator;
    private List<MessageBean> messagesList;
    /**
     * Distinct day strings in first-seen order; a message's groupID is its index here, so this
     * must be rebuilt whenever messagesList changes.
     */
    private final ArrayList<String> messageDates;
    private static final int MESSAGE_SENT = 10;
    private static final int MESSAGE_RECEIVED = 20;

    ChatMessagesAdapter(Context context, MessagingNavigator navigator) {
        this.mContext = context;
        this.navigator = navigator;
        messagesList = new ArrayList<>();
        messageDates = new ArrayList<>();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(ArrayList<MessageBean> messages) {
        // The caller's list is held by reference and its beans are modified by extractDates; that
        // call must run before notifyDataSetChanged so group ids exist when headers bind.
        this.messagesList = messages;
        extractDates();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType 1 comes from getItemViewType for a null entry; it gets the received layout
        // inflated without a binding, and onBindViewHolder leaves it unfilled.
        if (viewType == MESSAGE_RECEIVED) {
            ItemMessageRecievedBinding binding = ItemMessageRecievedBinding.inflate(inflater, parent, false);
            return new ReceivedViewHolder(binding);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_message_recieved, parent, false);
            return new ViewHolder(view);
        } else {
            ItemMessageSentBinding binding = ItemMessageSentBinding.inflate(inflater, parent, false);
            return new SentViewHolder(binding);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Plain ViewHolder rows for null entries match neither branch, so nothing is bound to
        // them.
        if (holder instanceof ReceivedViewHolder) {
            ((ReceivedViewHolder) holder).bind(messagesList.get(position));
        } else if (holder instanceof SentViewHolder) {
            ((SentViewHolder) holder).bind(messagesList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        MessageBean message = messagesList.get(position);

        // isCenter true selects the sent bubble, false the received one.
        if (message == null) {
            return 1;
        } else return message.isCenter ? MESSAGE_SENT : MESSAGE_RECEIVED;
    }


    @Override
    public int getItemCount() {
        return messagesList.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Positions past the end, null entries and negative group ids all give -1, which
        // HeaderHolder.onBind treats as having no day.
        if (position >= messagesList.size() || messagesList.get(position) == null
                || messagesList.get(position).groupID < 0)
            return -1;
        return messagesList.get(position).groupID;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        LayoutDateHeaderBinding binding = LayoutDateHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new HeaderHolder(binding);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        viewholder.onBind(position);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        private final LayoutDateHeaderBinding binding;

        HeaderHolder(@NonNull LayoutDateHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        void onBind(int position) {
            // These defaults, an empty title on the blue background, are what a position with
            // header id -1 shows.
            String title = "";
            int backgroundDrawable = R.drawable.background_blue_cornered;
            // The cast is safe for lookup because group ids are indexes into messageDates; for
            // example the second distinct day in the thread has id 1 and reads
            // messageDates.get(1).
            if ((int) getHeaderId(position) != -1) {
                String mDate = messageDates.get((int) getHeaderId(position));
                int daysBetween = DateUtils.daysBetween(DateUtils.GetLocalTime(mDate, "MM-dd-yyyy"));
                // A difference of 0 days shows Today on the orange background, 1 shows Yesterday,
                // and any other value reformats the stored day as dd MMM yyyy in the device locale
                // on the blue background.
                switch (daysBetween) {
                    case 0:
                        title = mContext.getString(R.string.date_group_today);
                        backgroundDrawable = R.drawable.background_orange_cornered;
                        break;
                    case 1:
                        title = mContext.getString(R.string.date_group_yesterday);
                        break;
                    default:
                        title = DateUtils.convertFormat(mDate, "MM-dd-yyyy", "dd MMM yyyy", Locale.getDefault());
                }

            }
            binding.tvHeaderTitle.setText(title);
            binding.tvHeaderTitle.setBackground(ContextCompat.getDrawable(mContext, backgroundDrawable));
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

    class ReceivedViewHolder extends RecyclerView.ViewHolder {
        private final ItemMessageRecievedBinding binding;

        ReceivedViewHolder(@NonNull ItemMessageRecievedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(MessageBean message) {
            binding.tvMessageBody.setText(message.messageBody);
            binding.tvMessageTime.setText(DateUtils.GetLocalTimeString(message.messageTime, "MM/dd/yyyy hh:mm:ss", "h:mm a"));
            // Visibility is set in both directions because recycled holders would otherwise keep
            // the previous message's state.
            binding.btnAttachment.setVisibility(message.messageAttachment != null ? View.VISIBLE : View.GONE);
            binding.messageBodyCard.setOnLongClickListener(v -> {
                navigator.addTextToClipBoard(message.messageBody);
                // Returning false reports the long press as not consumed after copying the text.
                return false;
            });
            binding.btnAttachment.setOnClickListener(v -> navigator.onAttachmentClick(message.messageAttachment));
        }
    }

    class SentViewHolder extends RecyclerView.ViewHolder {
        private final ItemMessageSentBinding binding;

        SentViewHolder(@NonNull ItemMessageSentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(MessageBean message) {
            binding.tvMessageBody.setText(message.messageBody);
            binding.tvMessageTime.setText(DateUtils.GetLocalTimeString(message.messageTime, "MM/dd/yyyy hh:mm:ss", "h:mm a"));
            binding.btnAttachment.setVisibility(message.messageAttachment != null ? View.VISIBLE : View.GONE);
            // The name is hidden explicitly when empty so a recycled holder does not keep an
            // earlier sender's name.
            if (!GeneralUtils.isNullOrEmpty(message.senderName)) {
                binding.tvSenderName.setVisibility(View.VISIBLE);
                binding.tvSenderName.setText(message.senderName);
            } else {
                binding.tvSenderName.setVisibility(View.GONE);
            }


            binding.messageBodyCard.setOnLongClickListener(v -> {
                navigator.addTextToClipBoard(message.messageBody);
                return false;
            });

            binding.btnAttachment.setOnClickListener(v -> navigator.onAttachmentClick(message.messageAttachment));
        }
    }

    /**
     * Reformats each non-null message's messageTime to an MM-dd-yyyy day, appends unseen days, and
     * sets groupID to that day's index; messages on days A, A, B get ids 0, 0, 1 with messageDates
     * holding A then B, while null entries are skipped.
     */
    private void extractDates() {
        messageDates.clear();
        for (MessageBean bean : messagesList) {
            if (bean != null) {
                bean.messageDate = DateUtils.convertFormat(bean.messageTime, "MM/dd/yyyy hh:mm:ss", "MM-dd-yyyy");
                if (!messageDates.contains(bean.messageDate))
                    messageDates.add(bean.messageDate);

                bean.groupID = messageDates.indexOf(bean.messageDate);
            }

        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so its contents change on the next
     * updateData.
     */
    public ArrayList<String> getMessageGroups() {
        return messageDates;
    }
}
