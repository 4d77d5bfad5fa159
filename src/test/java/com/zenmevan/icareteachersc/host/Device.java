package com.zenmevan.icareteachersc.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;
import com.zenmevan.icareteachersc.login.EntryActivity;
import com.zenmevan.icareteachersc.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The phone, as the host here: runs the program from its launcher activity under Robolectric against the server stand-in,
 * follows the activities it starts, and does what a user does (touch a view, type, go back). It holds no logic of the app.
 */
public class Device {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private HttpServer server;
    /** While the network stalls: the server's address, taking connections that are never answered. */
    private java.net.ServerSocket stalled;
    private int toastsSeen;
    /** What the program handed to other apps (share sheet, dialler...), in order. */
    public final List<Intent> outside = new ArrayList<>();
    /** In-app activities started for a result: their result goes back to the activity below them when they finish. */
    private final Set<Activity> askedForResult = new HashSet<>();
    /** The activity that made each request of outside: its answer goes back to it. */
    private final Map<Intent, Activity> askedBy = new HashMap<>();
    /** Notices (notifications) that dump has listed. */
    private final Set<Notification> noticesListed = Collections.newSetFromMap(new IdentityHashMap<>());
    /** How many of the downloads handed to the download manager dump has listed. */
    private int downloadsListed;
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /** What a camera, a gallery, a file picker or the Dropbox chooser answers. */
    private static final Set<String> PICKS = Set.of(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT,
            MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE, "com.dropbox.chooser.android.action.CHOOSE");

    /** Starts the server stand-in on 127.0.0.1 and points the app at it through the server.url setting. */
    public Device startServer() throws Exception {
        // Under Robolectric the JVM is the device: Retrofit then delivers its callbacks on the main thread, as on Android.
        System.setProperty("java.vm.name", "Dalvik");
        // Each test's phone has storage folders of its own; the file provider keeps the roots it found first in a static cache.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        server = StubServer.start(0);
        System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (stalled != null) try { stalled.close(); } catch (IOException ignored) { }
    }

    /** Stalls the network: requests reach the server's address and wait there unanswered until network(false) drops them. */
    public Device stall() throws IOException {
        server.stop(0);
        stalled = new java.net.ServerSocket(server.getAddress().getPort(), 50, server.getAddress().getAddress());
        return this;
    }

    /** Takes the phone off the network (the server can't be reached; the system reports the loss) or back on it (the server
     *  stand-in, started afresh at the same address, answers again; the system reports the network). */
    public Device network(boolean on) throws Exception {
        if (on) server = StubServer.start(server.getAddress().getPort());
        else if (stalled != null) {
            stalled.close();
            stalled = null;
        } else server.stop(0);
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = ShadowNetwork.newInstance(ConnectivityManager.TYPE_WIFI);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks())
            if (on) callback.onAvailable(network); else callback.onLost(network);
        settle();
        return this;
    }

    /** Installs the phone's other apps that the program looks for before it asks them: a camera and a file picker. */
    public Device installApps() throws IntentFilter.MalformedMimeTypeException {
        String[][] apps = {{"camera", MediaStore.ACTION_IMAGE_CAPTURE, null}, {"camera", MediaStore.ACTION_VIDEO_CAPTURE, null},
                {"files", Intent.ACTION_GET_CONTENT, "*/*"}};
        for (String[] app : apps) {
            ComponentName other = new ComponentName("phone." + app[0], "phone." + app[0] + ".Main");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
            IntentFilter filter = new IntentFilter(app[1]);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (app[2] != null) {
                filter.addCategory(Intent.CATEGORY_OPENABLE);
                filter.addDataType(app[2]);
            }
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, filter);
        }
        return this;
    }

    /** Launches the manifest's launcher activity, as the home screen does. */
    public Device launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), EntryActivity.class);
        return open(Robolectric.buildActivity(EntryActivity.class, intent).setup());
    }

    /** Launches the program and logs in through its login screen. */
    public Device login(String username, String password) {
        return launch().text("inputUsername", username).text("inputPassword", password).click("btnLogin");
    }

    public Device open(ActivityController<? extends Activity> controller) {
        stack.push(controller);
        settle();
        return this;
    }

    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets the main thread and the network run until nothing is left to do, following started and finished activities. */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 20_000;
        while (System.currentTimeMillis() < deadline) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            busy |= followActivities();
            long now = System.currentTimeMillis();
            if (busy) quietSince = now;
            else if (now - quietSince > 400) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { return; }
        }
    }

    private boolean followActivities() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            changed = true;
            ShadowActivity.IntentForResult asked = stack.isEmpty() ? null : shadowOf(stack.peek().get()).getNextStartedActivityForResult();
            boolean forResult = asked != null && asked.requestCode >= 0;
            if (next.getComponent() == null) {
                System.out.println("(opens outside the app: " + next + ")");
                outside.add(next);
                if (!stack.isEmpty()) askedBy.put(next, stack.peek().get());
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
                stack.push(Robolectric.buildActivity(cls, next).setup());
                if (forResult) askedForResult.add(stack.peek().get());
            } catch (ClassNotFoundException e) {
                System.out.println("(no such activity: " + next.getComponent() + ")");
            }
        }
        List<ActivityController<? extends Activity>> finished = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) if (c.get().isFinishing()) finished.add(c);
        for (ActivityController<? extends Activity> c : finished) {
            boolean top = stack.peek() == c;
            stack.remove(c);
            c.pause().stop().destroy();
            if (top && !stack.isEmpty() && askedForResult.remove(c.get()))
                shadowOf(stack.peek().get()).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
            if (top && !stack.isEmpty()) stack.peek().restart().start().resume().visible();
            changed = true;
        }
        return changed;
    }

    // ---- what a user does

    public Device click(String idName, int index) {
        View view = find(idName, index);
        if (view == null) {
            if (!shadowOf(activity()).clickMenuItem(id(idName))) throw new IllegalArgumentException("no view or menu item " + idName);
        } else if (!view.performClick() && !(view instanceof CompoundButton) && !touch(view, 50)) { // else a tap of the finger, for a view that reads touches
            throw new IllegalStateException(idName + " takes no click");
        }
        settle();
        return this;
    }

    public Device click(String idName) {
        return click(idName, 1);
    }

    /** Taps what shows these words as text or description, as dump prints them (the top dialog first), that takes a tap if one
     *  does; a list row through its list. */
    public Device tap(String words) {
        Dialog dialog = topDialog();
        View view = null;
        for (int tappable = 1; tappable >= 0 && view == null; tappable--) {
            view = dialog != null && dialog.getWindow() != null ? showing(dialog.getWindow().getDecorView(), words, tappable == 1) : null;
            if (view == null) view = showing(activity().getWindow().getDecorView(), words, tappable == 1);
        }
        if (view == null) throw new IllegalArgumentException("nothing shows " + words);
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                settle();
                return this;
            }
        }
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
        return this;
    }

    private static View showing(View view, String words, boolean tappable) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if ((view instanceof TextView && words.equals(((TextView) view).getText().toString().replace('\n', ' '))
                || words.contentEquals(String.valueOf(view.getContentDescription()))) && (!tappable || tappable(view))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = showing(group.getChildAt(i), words, tappable);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean tappable(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null)
            if (at.isClickable() || at.getParent() instanceof AdapterView) return true;
        return false;
    }

    /** Touches the index-th view with that id name with a finger: down at its middle, held holdMillis (past the long-press
     *  time for a long press), then up, delivered through its window. */
    public Device touch(String idName, int index, long holdMillis) {
        touch(find(idName, index), holdMillis);
        settle();
        return this;
    }

    /** Whether something took the finger's touch down. */
    private static boolean touch(View view, long holdMillis) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        boolean taken = view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        return taken;
    }

    /** Presses the round main button of the floating action menu with that id name (the button has no id of its own). */
    public Device pressMenu(String idName) {
        ViewGroup menu = (ViewGroup) find(idName, 1);
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getId() == View.NO_ID) menu.getChildAt(i).performClick();
        settle();
        return this;
    }

    /** Answers what the program asked of another app (one of outside), as that app does: a result code and its data, to the
     *  activity that asked. The request is then no longer outside. */
    public Device answer(Intent asked, int resultCode, Intent data) {
        outside.remove(asked);
        shadowOf(askedBy.getOrDefault(asked, activity())).receiveResult(asked, resultCode, data);
        settle();
        return this;
    }

    /** The oldest request of outside that waits for an answer and that the filter takes, whose asker is still open. */
    private Intent waiting(java.util.function.Predicate<Intent> filter) {
        for (Intent asked : outside)
            if (filter.test(asked) && stack.stream().anyMatch(c -> c.get() == askedBy.getOrDefault(asked, activity()))) return asked;
        return null;
    }

    /** Taps "Allow" on the permission dialog that shows: the oldest request (one of outside) not yet answered. */
    public Device allow() {
        Intent asked = waiting(request -> PERMISSIONS.equals(request.getAction()));
        if (asked == null) throw new IllegalStateException("no permission dialog shows");
        String[] names = asked.getStringArrayExtra(PERMISSION_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        return answer(asked, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
    }

    /** The newest request of outside that the filter takes: the app that shows it on top. */
    private Intent newest(java.util.function.Predicate<Intent> filter) {
        for (int i = outside.size() - 1; i >= 0; i--) if (filter.test(outside.get(i))) return outside.get(i);
        throw new IllegalStateException("no such app shows");
    }

    private static Intent target(Intent asked) {
        return Intent.ACTION_CHOOSER.equals(asked.getAction()) ? asked.getParcelableExtra(Intent.EXTRA_INTENT) : asked;
    }

    /**
     * Answers the newest request to a camera or a picker (gallery, file picker, Dropbox chooser) with these files, as that app
     * does: a camera writes the first file to the request's output uri; a picker hands the files' uris, one as the result's data,
     * several as its clip data, a document picker's (any type) as content uris that tell name and size. A name with a scheme is
     * a link, handed as it is. videoMillis, above 0, is the length the media framework reads of each picked video.
     */
    public Device pick(List<String> names, long videoMillis) throws IOException {
        Intent asked = newest(request -> PICKS.contains(target(request).getAction()));
        Intent target = target(asked);
        android.content.Context app = RuntimeEnvironment.getApplication();
        Uri output = target.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                Files.copy(new File(names.get(0)).toPath(), out);
            }
            return answer(asked, Activity.RESULT_OK, null);
        }
        boolean document = target.getType() != null && !target.getType().startsWith("image/") && !target.getType().startsWith("video/");
        List<Uri> uris = new ArrayList<>();
        for (String name : names) {
            if (name.contains("://")) {
                uris.add(Uri.parse(name));
                continue;
            }
            File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), new File(name).getName());
            Files.copy(new File(name).toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            Uri uri = document ? FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
            if (videoMillis > 0) {
                DataSource video = DataSource.toDataSource(app, uri);
                ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(videoMillis));
                ShadowMediaExtractor.addTrack(video, MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 64, 48), Files.readAllBytes(file.toPath()));
            }
            uris.add(uri);
        }
        Intent data = new Intent();
        if (uris.size() == 1) data.setData(uris.get(0));
        else for (Uri uri : uris) {
            if (data.getClipData() == null) data.setClipData(android.content.ClipData.newRawUri(null, uri));
            else data.getClipData().addItem(new android.content.ClipData.Item(uri));
        }
        return answer(asked, Activity.RESULT_OK, data);
    }

    /** Answers the newest request to the speech recognizer with these words, as it hears them. */
    public Device say(String words) {
        Intent asked = newest(request -> RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(request.getAction()));
        return answer(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(List.of(words))));
    }

    /** Hands a data message with these fields to the program's messaging service, as the push service does. */
    @SuppressWarnings("unchecked")
    public Device push(Map<String, String> data) throws ClassNotFoundException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        Class<? extends FirebaseMessagingService> cls = (Class<? extends FirebaseMessagingService>)
                Class.forName(app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        Robolectric.buildService(cls, event).create().get().onMessageReceived(new RemoteMessage.Builder("push").setData(data).build());
        settle();
        return this;
    }

    private static List<Notification> notices() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Presses that action of the newest notice that has it; with no action, opens the newest notice, as tapping it does. */
    public Device notice(String action) throws PendingIntent.CanceledException {
        List<Notification> all = notices();
        for (int i = all.size() - 1; i >= 0; i--) {
            Notification notice = all.get(i);
            if (action.isEmpty() && notice.contentIntent != null) {
                notice.contentIntent.send();
                settle();
                return this;
            }
            for (Notification.Action button : notice.actions == null ? new Notification.Action[0] : notice.actions) {
                if (!action.contentEquals(button.title)) continue;
                button.actionIntent.send();
                settle();
                return this;
            }
        }
        throw new IllegalArgumentException("no notice " + (action.isEmpty() ? "opens" : "has " + action));
    }

    /** Swipes the list (or scrolling view) with that id up by what it shows, so that the next rows are laid out. */
    public Device scroll(String idName) {
        View list = find(idName, 1);
        if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(list.getHeight());
        else list.scrollBy(0, list.getHeight());
        settle();
        return this;
    }

    /** Taps a day (month from 0) in the date picker dialog that shows, then its OK. */
    public Device pickDate(int year, int month, int day) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity()).getSupportFragmentManager().getFragments())
            if (f instanceof com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                ((com.wdullaer.materialdatetimepicker.date.DatePickerDialog) f).onDayOfMonthSelected(year, month, day);
        return click("mdtp_ok");
    }

    /** Fires the alarms whose time has come, as the phone's alarm service does (a repeating one is set again for its next time). */
    public Device fireAlarms() {
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            if (alarm.getTriggerAtMs() > (wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) continue;
            alarms.fireAlarm(alarm);
            settle();
        }
        return this;
    }

    /** Runs the services the program started, as the phone does in the background. */
    public Device runServices() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
            Service service = Robolectric.buildService(cls, next).create().startCommand(0, 1).get();
            // An IntentService works on its own thread while the main thread runs on, as on a phone:
            // wait until that thread has done the work.
            if (service instanceof IntentService) {
                Looper worker = ReflectionHelpers.getField(service, "mServiceLooper");
                Thread waiting = new Thread(() -> shadowOf(worker).idle());
                waiting.start();
                while (waiting.isAlive()) {
                    shadowOf(Looper.getMainLooper()).idle();
                    waiting.join(10);
                }
            }
            settle();
        }
        return this;
    }

    /** Swipes the side drawer with that id open from the screen's start edge (no frames are drawn here to run its slide). */
    public Device openDrawer(String idName) {
        ((DrawerLayout) find(idName, 1)).openDrawer(GravityCompat.START, false);
        settle();
        return this;
    }

    /** Turns the phone: the top activity is recreated, as Android does on a configuration change. */
    public Device rotate() {
        stack.peek().recreate();
        settle();
        return this;
    }

    public Device text(String idName, String words) {
        View view = find(idName, 1);
        if (!(view instanceof EditText)) throw new IllegalArgumentException("no text field " + idName);
        view.requestFocus();
        ((EditText) view).setText(words);
        settle();
        return this;
    }

    /**
     * Pulls the list of the SwipeRefreshLayout with that id down to refresh it. Its spinner reports the pull when its animation ends,
     * which needs real drawing; here the layout's listener hears it straight away.
     */
    public Device pull(String idName) throws ReflectiveOperationException {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) find(idName, 1);
        java.lang.reflect.Field listener = layout.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        settle();
        return this;
    }

    /** Presses the back key: it goes through the window on top that takes keys (the top dialog's, a focusable popup's, else the
     *  activity's), as on a phone. */
    public Device back() {
        Dialog dialog = topDialog();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = dialog != null ? dialog.getWindow().getDecorView()
                : popup != null && popup.isShowing() && popup.isFocusable() ? popup.getContentView().getRootView()
                : activity().getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        return this;
    }

    /** The text that the index-th (from 1) showing view with that id name shows. */
    public String shown(String idName, int index) {
        return ((TextView) find(idName, index)).getText().toString();
    }

    /** The index-th (from 1) showing view with that id name: in the top dialog first, then in a showing popup, then in the activity. */
    public View find(String idName, int index) {
        // the app's id of that name, or the framework's (a dialog's buttons, a preference screen's list)
        Set<Integer> ids = new HashSet<>(List.of(id(idName), RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android")));
        List<View> found = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) collect(dialog.getWindow().getDecorView(), ids, found);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (found.isEmpty() && popup != null && popup.isShowing()) collect(popup.getContentView(), ids, found);
        if (found.isEmpty() && activity() != null) collect(activity().getWindow().getDecorView(), ids, found);
        return found.size() >= index ? found.get(index - 1) : null;
    }

    private static void collect(View view, Set<Integer> ids, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (ids.contains(view.getId()) && view.getId() != 0) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), ids, found);
        }
    }

    private static int id(String idName) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int id = res.getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0) id = res.getIdentifier(idName, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        return id;
    }

    public static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    // ---- what the screen shows

    public String dump() {
        StringBuilder out = new StringBuilder();
        Activity activity = activity();
        out.append("== ").append(activity == null ? "(no activity)" : activity.getClass().getName()).append('\n');
        if (activity != null) tree(activity.getWindow().getDecorView(), 0, out);
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            out.append("== dialog\n");
            tree(dialog.getWindow().getDecorView(), 0, out);
        }
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            out.append("== popup\n");
            tree(popup.getContentView(), 0, out);
        }
        Intent permission = waiting(request -> PERMISSIONS.equals(request.getAction()));
        if (permission != null)
            out.append("== permission asked (allow): ").append(String.join(", ", permission.getStringArrayExtra(PERMISSION_NAMES))).append('\n');
        for (Notification notice : notices()) {
            if (!noticesListed.add(notice)) continue;
            out.append("== notice: ").append(notice.extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ")
                    .append(notice.extras.getCharSequence(Notification.EXTRA_TEXT));
            if (notice.actions != null) for (Notification.Action button : notice.actions) out.append(" [").append(button.title).append(']');
            out.append('\n');
        }
        ShadowDownloadManager downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class));
        for (; downloadsListed < downloads.getRequestCount(); downloadsListed++) {
            ShadowDownloadManager.ShadowRequest download = shadowOf(downloads.getRequest(downloadsListed)); // ids from 0
            out.append("== download: ").append(download.getTitle()).append(" from ").append(download.getUri()).append('\n');
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("== toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void tree(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String line = describe(view);
        if (line != null) {
            out.append("  ".repeat(depth)).append(line).append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) tree(group.getChildAt(i), depth, out);
        }
    }

    /** A line for views with an id name or a text; plain containers without either are skipped. */
    private static String describe(View view) {
        String name = null;
        if (view.getId() != View.NO_ID) {
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
                // a generated id
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (name == null && (text == null || text.length() == 0)) return null;
        StringBuilder line = new StringBuilder(view.getClass().getSimpleName());
        if (name != null) line.append(" #").append(name);
        if (text != null && text.length() > 0) line.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
        if (view instanceof TextView && ((TextView) view).getError() != null) line.append(" (error: ").append(((TextView) view).getError()).append(')');
        if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        if (!view.isEnabled()) line.append(" (disabled)");
        return line.toString();
    }
}
