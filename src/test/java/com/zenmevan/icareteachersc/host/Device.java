package com.zenmevan.icareteachersc.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.sun.net.httpserver.HttpServer;
import com.zenmevan.icareteachersc.login.EntryActivity;
import com.zenmevan.icareteachersc.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The phone, as the host here: runs the program from its launcher activity under Robolectric against the server stand-in,
 * follows the activities it starts, and does what a user does (touch a view, type, go back). It holds no logic of the app.
 */
public class Device {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private HttpServer server;
    private int toastsSeen;

    /** Starts the server stand-in on 127.0.0.1 and points the app at it through the server.url setting. */
    public Device startServer() throws Exception {
        // Under Robolectric the JVM is the device: Retrofit then delivers its callbacks on the main thread, as on Android.
        System.setProperty("java.vm.name", "Dalvik");
        server = StubServer.start(0);
        System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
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
            if (next.getComponent() == null) {
                System.out.println("(opens outside the app: " + next + ")");
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
                stack.push(Robolectric.buildActivity(cls, next).setup());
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
        } else if (!view.performClick()) {
            throw new IllegalStateException(idName + " takes no click");
        }
        settle();
        return this;
    }

    public Device click(String idName) {
        return click(idName, 1);
    }

    public Device text(String idName, String words) {
        View view = find(idName, 1);
        if (!(view instanceof EditText)) throw new IllegalArgumentException("no text field " + idName);
        view.requestFocus();
        ((EditText) view).setText(words);
        settle();
        return this;
    }

    public Device back() {
        Dialog dialog = topDialog();
        if (dialog != null) dialog.onBackPressed();
        else if (activity() instanceof ComponentActivity) ((ComponentActivity) activity()).getOnBackPressedDispatcher().onBackPressed();
        else activity().onBackPressed();
        settle();
        return this;
    }

    /** The index-th (from 1) showing view with that id name: in the top dialog first, then in the activity. */
    public View find(String idName, int index) {
        int id = id(idName);
        List<View> found = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) collect(dialog.getWindow().getDecorView(), id, found);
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
        if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
        if (!view.isEnabled()) line.append(" (disabled)");
        return line.toString();
    }
}
