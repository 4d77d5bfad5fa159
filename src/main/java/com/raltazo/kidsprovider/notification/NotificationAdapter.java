/*
 * Displays notifications as rows under sticky headers that group them by age. updateData runs
 * updateGroups first, which parses each notification's time and writes a groupID from 1 to 6, or
 * -1 when parsing fails. The decoration then calls getHeaderId per position and
 * onBindHeaderViewHolder to turn that ID into a label and background. Rows bind their date text,
 * message and a Glide-loaded logo.
 */
package com.raltazo.kidsprovider.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.bumptech.glide.Glide;
import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.notification.NotificationBean;
import com.raltazo.kidsprovider.utils.DateUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> implements StickyHeaderAdapter<NotificationAdapter.HeaderHolder> {

    /**
     * After updateData this is the new ArrayList built by updateGroups, but the beans inside are
     * the caller's objects with their groupID rewritten.
     */
    private ArrayList<NotificationBean> notificationsList;
    private Context mContext;

    NotificationAdapter(Context context, ArrayList<NotificationBean> notifications) {
        mContext = context;
        notificationsList = notifications;
    }

    public void updateData(ArrayList<NotificationBean> notifications) {
        // Grouping happens before the swap, so every row shown already has its groupID set when
        // the header IDs are read.
        final ArrayList<NotificationBean> updatedNotificationsList = updateGroups(notifications);

        notificationsList = updatedNotificationsList;

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View notificationItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(notificationItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.notification = notificationsList.get(position);

        // DateUtils.GetLocalTimeString reads the time with the same input pattern that
        // updateGroups parses and formats it for display.
        holder.tvNotificationDate.setText(DateUtils.GetLocalTimeString( holder.notification.notificationTime, "MM/dd/yyyy hh:mm:ss", "dd-MM-yyyy hh:mm a"));
        holder.tvNotificationText.setText(holder.notification.notificationMessage);

        // defaultImageOptions supplies the loading drawable shown until the logo arrives, and
        // loading into a recycled ImageView replaces that view's earlier request.
        Glide.with(mContext)
                .load(holder.notification.notificationLogo)
                .apply(GeneralUtils.defaultImageOptions(R.drawable.loading))
                .into(holder.imgNotification);
    }

    @Override
    public int getItemCount() {
        return notificationsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgNotification)
        ImageView imgNotification;
        @BindView(R.id.tvNotificationText)
        TextView tvNotificationText;
        @BindView(R.id.tvNotificationDate)
        TextView tvNotificationDate;

        NotificationBean notification;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // A position past the end, groupID 0 and a failed parse (groupID -1) all return -1, so
        // those rows share the "not specified" header. groupID 4, for example, returns 4.
        if (position >= notificationsList.size() || notificationsList.get(position).groupID == 0)
            return -1;
        else
            return notificationsList.get(position).groupID;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notifications_header, parent, false);
        return new HeaderHolder(itemView);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // The cast is lossless because updateGroups only assigns values from -1 to 6.
        final int headerID = (int) getHeaderId(position);

        int headerTextResource;
        // Group 2, today, is the only case with the orange background, and every other ID,
        // including -1, uses blue.
        switch (headerID) {
            case 1: // new messages
                headerTextResource = R.string.date_group_new;
                viewholder.header.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_blue_cornered));
                break;
            case 2: // today
                headerTextResource = R.string.date_group_today;
                viewholder.header.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_orange_cornered));
                break;
            case 3: // yesterday
                headerTextResource = R.string.date_group_yesterday;
                viewholder.header.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_blue_cornered));
                break;
            case 4: // past week
                headerTextResource = R.string.date_group_past_week;
                viewholder.header.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_blue_cornered));
                break;
            case 5: // this month
                headerTextResource = R.string.date_group_this_month;
                viewholder.header.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_blue_cornered));
                break;
            case 6: // older messages
                headerTextResource = R.string.date_group_earlier;
                viewholder.header.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_blue_cornered));
                break;
            default:
                headerTextResource = R.string.date_group_not_specified;
                viewholder.header.setBackground(ContextCompat.getDrawable(mContext, R.drawable.background_blue_cornered));
                break;
        }

        viewholder.header.setText(headerTextResource);
    }

    /**
     * Puts each notification into an age bucket by parsing notificationTime and passing the date
     * to DateUtils.daysBetween. The result is a new list holding the same bean objects, so the
     * groupID changes are also visible through the caller's list.
     */
    private static ArrayList<NotificationBean> updateGroups(List<NotificationBean> notifications) {
        final DateFormat formatter
                = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.getDefault());

        final ArrayList<NotificationBean> notificationsList = new ArrayList<>(notifications);

        for (NotificationBean notification : notificationsList) {
            try {
                final Date sentDate = formatter.parse(notification.notificationTime);

                int daysBetween = DateUtils.daysBetween(sentDate);
                // Negative counts are tested before the "<= 7" branch, which they would also pass.
                // Traced: 0 gives 2, 1 gives 3, -2 gives 1, 5 gives 4, 8 and 29 give 5, and 30
                // gives 6.
                if (daysBetween == 0) {
                    notification.groupID = 2;
                } else if (daysBetween == 1) {
                    notification.groupID = 3;
                } else if (daysBetween < 0) {
                    notification.groupID = 1;
                } else if (daysBetween <= 7) {
                    notification.groupID = 4;
                } else if (daysBetween < 30) {
                    notification.groupID = 5;
                } else {
                    notification.groupID = 6;
                }
            } catch (ParseException e) {
                // An unparseable time sets groupID to -1, and the loop goes on to the next
                // notification.
                notification.groupID = -1;
                e.printStackTrace();
            }
        }

        return notificationsList;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHeaderTitle)
        AutofitTextView header;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
