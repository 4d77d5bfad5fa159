/*
 * Checks the notifications screen opened from the drawer and how its adapter groups times under
 * sticky date headers. Two tests go through a Device and the server. One reads each row's text
 * together with its header; the other stops the server first, so the list loads nothing. The third
 * test builds the adapter on its own, with times spread over the past and the future. The rows and
 * header helpers recreate the header the decoration would draw by creating and binding a header
 * holder for a position.
 */
package com.zenmevan.icareteachersc.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltazo.kidsprovider.beans.notification.NotificationBean;
import com.zenmevan.icareteachersc.host.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void theDrawerButtonListsThisProvidersNotificationsUnderDateHeaders() throws Exception {
        device.startServer().login("teacher", "oak2024").openDrawer("drawer_layout").click("btnNotifications");
        RecyclerView list = (RecyclerView) device.find("rvNotification", 1);
        assertEquals(List.of("Staff meeting on Thursday at 2 pm. / Today", "The photo album Garden Day was approved. / Yesterday"), rows(list));
    }

    @Test
    public void anUnreachableServerLeavesTheListEmpty() throws Exception {
        // The server is stopped after login but before the button is clicked. The screen still
        // opens, but its load fails and the adapter stays empty.
        device.startServer().login("teacher", "oak2024").openDrawer("drawer_layout").stop();
        device.click("btnNotifications");
        assertTrue(device.activity() instanceof NotificationActivity);
        assertEquals(0, ((RecyclerView) device.find("rvNotification", 1)).getAdapter().getItemCount());
    }

    @Test
    public void eachTimeFallsUnderItsDateGroup() {
        NotificationAdapter adapter = new NotificationAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        ArrayList<NotificationBean> beans = new ArrayList<>();
        // Each value counts days before now: -1 is one day ahead, and 999 is replaced by text that
        // is not a date.
        for (int daysAgo : new int[]{-1, 0, 1, 6, 20, 60, 999}) {
            NotificationBean bean = new NotificationBean();
            bean.notificationMessage = "n" + daysAgo;
            // Each day is 86,400,000 ms; for example, 6 gives a time six days back, which lands in
            // Past week.
            bean.notificationTime = daysAgo == 999 ? "soon" : new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
                    .format(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
            beans.add(bean);
        }
        adapter.updateData(beans);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) titles.add(header(adapter, parent, i));
        // Expected groups, in order: the future time is New, 0 is Today, 1 is Yesterday, 6 is Past
        // week, 20 is This month, 60 is Earlier, and the unparsable time is No date.
        assertEquals(List.of("New", "Today", "Yesterday", "Past week", "This month", "Earlier", "No date"), titles);
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // this relies on every row being on screen.
            NotificationAdapter.ViewHolder holder = (NotificationAdapter.ViewHolder) list.findViewHolderForAdapterPosition(i);
            rows.add(holder.binding.tvNotificationText.getText() + " / " + header(adapter, list, i));
        }
        return rows;
    }

    /** The header the list's sticky-header decoration draws above position i. */
    private static String header(NotificationAdapter adapter, RecyclerView parent, int i) {
        NotificationAdapter.HeaderHolder holder = adapter.onCreateHeaderViewHolder(parent);
        adapter.onBindHeaderViewHolder(holder, i);
        return holder.binding.tvHeaderTitle.getText().toString();
    }
}
