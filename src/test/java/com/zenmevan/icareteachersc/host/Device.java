package com.zenmevan.icareteachersc.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.sun.net.httpserver.HttpServer;
import com.zenmevan.icareteachersc.login.EntryActivity;
import com.zenmevan.icareteachersc.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The phone, as the host here: runs the program from its launcher activity under Robolectric against the server stand-in,
 * follows the activities it starts, and does what a user does (touch a view, type, go back). It holds no logic of the app.
 */
public class Device {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private HttpServer server;
    private int toastsSeen;
    /** What the program handed to other apps (share sheet, dialler...), in order. */
    public final List<Intent> outside = new ArrayList<>();
    /** In-app activities started for a result: their result goes back to the activity below them when they finish. */
    private final Set<Activity> askedForResult = new HashSet<>();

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
    }

    /** Takes the phone off the network (the server can't be reached; the system reports the loss) or back on it (the server
     *  stand-in, started afresh at the same address, answers again; the system reports the network). */
    public Device network(boolean on) throws Exception {
        if (on) server = StubServer.start(server.getAddress().getPort());
        else server.stop(0);
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = ShadowNetwork.newInstance(ConnectivityManager.TYPE_WIFI);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks())
            if (on) callback.onAvailable(network); else callback.onLost(network);
        settle();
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
        } else if (!view.performClick() && !(view instanceof CompoundButton)) {
            throw new IllegalStateException(idName + " takes no click");
        }
        settle();
        return this;
    }

    public Device click(String idName) {
        return click(idName, 1);
    }

    /** Taps what shows these words as text or description (the top dialog first); a list row through its list. */
    public Device tap(String words) {
        Dialog dialog = topDialog();
        View view = dialog != null && dialog.getWindow() != null ? showing(dialog.getWindow().getDecorView(), words) : null;
        if (view == null) view = showing(activity().getWindow().getDecorView(), words);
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

    private static View showing(View view, String words) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && words.contentEquals(((TextView) view).getText())
                || words.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = showing(group.getChildAt(i), words);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Touches the index-th view with that id name with a finger: down at its middle, held holdMillis (past the long-press
     *  time for a long press), then up, delivered through its window. */
    public Device touch(String idName, int index, long holdMillis) {
        View view = find(idName, index);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
        return this;
    }

    /** Presses the round main button of the floating action menu with that id name (the button has no id of its own). */
    public Device pressMenu(String idName) {
        ViewGroup menu = (ViewGroup) find(idName, 1);
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i) instanceof FloatingActionButton && menu.getChildAt(i).getId() == View.NO_ID) menu.getChildAt(i).performClick();
        settle();
        return this;
    }

    /** Answers what the program asked of another app (one of outside), as that app does: a result code and its data. */
    public Device answer(Intent asked, int resultCode, Intent data) {
        shadowOf(activity()).receiveResult(asked, resultCode, data);
        settle();
        return this;
    }

    /** Taps "Allow" on the permission dialog that shows: the oldest request (one of outside) not yet answered. */
    public Device allow() {
        for (Intent asked : outside) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.getAction())) continue;
            String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            outside.remove(asked);
            return answer(asked, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
        }
        throw new IllegalStateException("no permission dialog shows");
    }

    /** Taps a day (month from 0) in the date picker dialog that shows, then its OK. */
    public Device pickDate(int year, int month, int day) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity()).getSupportFragmentManager().getFragments())
            if (f instanceof com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                ((com.wdullaer.materialdatetimepicker.date.DatePickerDialog) f).onDayOfMonthSelected(year, month, day);
        return click("mdtp_ok");
    }

    /** Runs the services the program started, as the phone does in the background. */
    public Device runServices() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
            Service service = Robolectric.buildService(cls, next).create().startCommand(0, 1).get();
            // An IntentService works on its own thread: wait until that thread has done the work.
            if (service instanceof IntentService) shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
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

    public Device back() {
        Dialog dialog = topDialog();
        if (dialog != null) dialog.onBackPressed();
        else activity().onBackPressed(); // what the back key calls: an activity's own override, else its dispatcher
        settle();
        return this;
    }

    /** The text that the index-th (from 1) showing view with that id name shows. */
    public String shown(String idName, int index) {
        return ((TextView) find(idName, index)).getText().toString();
    }

    /** The index-th (from 1) showing view with that id name: in the top dialog first, then in a showing popup, then in the activity. */
    public View find(String idName, int index) {
        int id = id(idName);
        List<View> found = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) collect(dialog.getWindow().getDecorView(), id, found);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (found.isEmpty() && popup != null && popup.isShowing()) collect(popup.getContentView(), id, found);
        if (found.isEmpty() && activity() != null) collect(activity().getWindow().getDecorView(), id, found);
        return found.size() >= index ? found.get(index - 1) : null;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, found);
        }
    }

    private static int id(String idName) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int id = res.getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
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
