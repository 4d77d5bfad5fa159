/*
 * Backs the notifications list and its sticky headers. updateData copies the incoming list, tags
 * each notification with a date-group id based on how many days old it is, and redraws. The header
 * decoration asks getHeaderId for each position, and HeaderHolder turns that id into a title and a
 * background. Rows show the reformatted date, the message and a logo loaded with Glide.
 */
package com.zenmevan.icareteachersc.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.zenmevan.icareteachersc.R;
import com.zenmevan.icareteachersc.common.ConstantValues;
import com.raltazo.kidsprovider.beans.notification.NotificationBean;
import com.zenmevan.icareteachersc.databinding.ItemNotificationBinding;
import com.zenmevan.icareteachersc.databinding.LayoutNotificationsHeaderBinding;
import com.zenmevan.icareteachersc.utils.DateUtils;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder>
        implements StickyHeaderAdapter<NotificationAdapter.HeaderHolder> {

    /**
     * Used both for Glide requests and for loading the header backgrounds.
     */
    private final Context mContext;
    private ArrayList<NotificationBean> notificationsList;

    /**
     * The initial list is used as given, with no group ids assigned.
     */
    NotificationAdapter(Context context, ArrayList<NotificationBean> notificationsList) {
        mContext = context;
        this.notificationsList = notificationsList;
    }

    public void updateData(ArrayList<NotificationBean> notificationsList) {
        // Grouping sets groupID on the beans themselves. The copy only creates a new list, not new
        // notification objects.
        this.notificationsList = updateGroups(notificationsList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNotificationBinding binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return notificationsList.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Returns -1 for positions past the end and for a groupID of 0. A parse failure sets
        // groupID to -1, which maps to header id 0 so the "not specified" header is still drawn.
        if (position >= notificationsList.size() || notificationsList.get(position).groupID == 0)
            return -1;
        if (notificationsList.get(position).groupID == -1)
            return 0;
        return notificationsList.get(position).groupID;
    }

    @NonNull
    @Override
    public HeaderHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent) {
        LayoutNotificationsHeaderBinding binding = LayoutNotificationsHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HeaderHolder(binding);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull HeaderHolder holder, int position) {
        holder.onBind(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        NotificationBean notification;
        ItemNotificationBinding binding;

        ViewHolder(ItemNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void onBind(int position) {
            notification = notificationsList.get(position);
            // Converts the time from a month-first pattern with seconds to a day-first pattern
            // without seconds, keeping the AM/PM marker.
            binding.tvNotificationDate.setText(DateUtils.GetLocalTimeString(
                    notification.notificationTime, "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy hh:mm a"));
            binding.tvNotificationText.setText(notification.notificationMessage);

            // Every logo load applies the same default image options from GeneralUtils.
            Glide.with(mContext).load(notification.notificationLogo)
                    .apply(GeneralUtils.defaultImageOptions())
                    .into(binding.imgNotification);

        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        LayoutNotificationsHeaderBinding binding;

        HeaderHolder(LayoutNotificationsHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void onBind(int position) {
            // Ids 1 to 6 get their own title. Anything else, including 0, keeps the "not
            // specified" title.
            int groupId = (int) getHeaderId(position);
            // Narrowing to int loses nothing here, because header ids are an int groupID, 0 or -1.
            int header_title = R.string.date_group_not_specified;
            int background = R.drawable.background_blue_cornered;

            // Only the "today" group switches to the orange background. All others stay blue.
            switch (groupId) {
                case ConstantValues.UPCOMING:
                    header_title = R.string.date_group_new;
                    break;
                case ConstantValues.TODAY:
                    header_title = R.string.date_group_today;
                    background = R.drawable.background_orange_cornered;
                    break;
                case ConstantValues.YESTERDAY:
                    header_title =  R.string.date_group_yesterday;
                    break;
                case ConstantValues.PAST_WEEK:
                    header_title =  R.string.date_group_past_week;
                    break;
                case ConstantValues.THIS_MONTH:
                    header_title =  R.string.date_group_this_month;
                    break;
                case ConstantValues.EARLIER:
                    header_title =  R.string.date_group_earlier;
                    break;
            }

            binding.tvHeaderTitle.setText(header_title);
            binding.tvHeaderTitle.setBackground(ContextCompat.getDrawable(mContext, background));
        }
    }

    private static ArrayList<NotificationBean> updateGroups(List<NotificationBean> list) {
        // parse(String) reads from the start and ignores any text after the seconds, so only the
        // date and clock time decide the day count.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", Locale.ENGLISH);

        // The list is not sorted, so rows keep their input order and headers follow that order.
        ArrayList<NotificationBean> updatedList = new ArrayList<>(list);

        for (NotificationBean notification : updatedList) {

            try {
                // A negative day count means the time lies in the future, which the branch order
                // below treats as upcoming.
                int days = DateUtils.daysBetween(sdf.parse(notification.notificationTime));

                // Checking 0 and 1 before the ranges matters. For example, -2 becomes UPCOMING, 7
                // becomes PAST_WEEK, 8 and 29 become THIS_MONTH, and 30 becomes EARLIER.
                if (days == 0) {
                    notification.groupID = ConstantValues.TODAY;
                } else if (days == 1) {
                    notification.groupID = ConstantValues.YESTERDAY;
                } else if (days < 0) {
                    notification.groupID = ConstantValues.UPCOMING;
                } else if (days <= 7) {
                    notification.groupID = ConstantValues.PAST_WEEK;
                } else if (days < 30) {
                    notification.groupID = ConstantValues.THIS_MONTH;
                } else {
                    notification.groupID = ConstantValues.EARLIER;
                }
            } catch (ParseException e) {
                // A parse failure only marks this notification, and the loop goes on grouping the
                // rest.
                notification.groupID = -1;
                e.printStackTrace();
            }
        }

        return updatedList;
    }

}
