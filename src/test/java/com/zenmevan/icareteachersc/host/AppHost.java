package com.zenmevan.icareteachersc.host;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command: the program in its host (README). Starts the server stand-in, launches the launcher activity under
 * Robolectric and takes commands from -Dhost.script ("cmd; cmd; ...") or, line by line, from the named pipe -Dhost.pipe:
 * the commands of USAGE. After each command the alarms whose time has come fire and the services the program started run,
 * as the phone does in the background. Not a test: Surefire's name patterns don't match it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a common phone's screen
public class AppHost {
    private static final String USAGE = "click ID [N], press ID, hold ID [N], text ID WORDS, tap WORDS, drawer ID, pull ID, scroll ID, "
            + "date YYYY-MM-DD, pick FILE... [SECONDSs], say WORDS, allow, notice [ACTION], push KEY=VALUE..., network on|off, back, dump, shot [FILE], quit";

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Device device = new Device().startServer();
        try {
            device.installApps().launch();
            for (Iterator<String> commands = commands(); commands.hasNext(); ) {
                String line = commands.next().trim();
                if (line.isEmpty()) continue;
                System.out.println("> " + line);
                if (line.equals("quit")) break;
                try {
                    execute(device, line);
                    device.fireAlarms().runServices();
                } catch (Exception e) { // a missing file, a failed command: the run goes on
                    System.out.println("! " + (e instanceof RuntimeException ? e.getMessage() : e));
                }
            }
        } finally {
            device.stop();
        }
    }

    private static void execute(Device device, String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "click" -> device.click(words[1], words.length > 2 ? Integer.parseInt(words[2].trim()) : 1);
            case "text" -> device.text(words[1], words.length > 2 ? words[2] : "");
            case "press" -> device.pressMenu(words[1]);
            case "hold" -> device.touch(words[1], words.length > 2 ? Integer.parseInt(words[2].trim()) : 1, 1000);
            case "tap" -> device.tap(line.substring(4).trim());
            case "say" -> device.say(line.substring(4).trim());
            case "pick" -> pick(device, line.substring(5).trim().split("\\s+"));
            case "notice" -> device.notice(line.substring(6).trim());
            case "push" -> device.push(fields(line.substring(5).trim()));
            case "date" -> {
                java.time.LocalDate day = java.time.LocalDate.parse(words[1]);
                device.pickDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
            }
            case "scroll" -> device.scroll(words[1]);
            case "drawer" -> device.openDrawer(words[1]);
            case "pull" -> device.pull(words[1]);
            case "allow" -> device.allow();
            case "network" -> device.network(switch (words.length > 1 ? words[1] : "") {
                case "on" -> true;
                case "off" -> false;
                default -> throw new IllegalArgumentException("network on or network off");
            });
            case "back" -> device.back();
            case "dump" -> System.out.print(device.dump());
            case "shot" -> shot(device, words.length > 1 ? words[1] : "screen.png");
            default -> System.out.println("! commands: " + USAGE);
        }
    }

    /** pick FILE... [SECONDSs]: the files, and the length of a picked video when the last word gives one (40s). */
    private static void pick(Device device, String[] words) throws IOException {
        List<String> files = new ArrayList<>(Arrays.asList(words));
        String last = files.get(files.size() - 1);
        long millis = last.matches("\\d+s") ? 1000 * Long.parseLong(files.remove(files.size() - 1).replace("s", "")) : 0;
        device.pick(files, millis);
    }

    /** KEY=VALUE KEY=VALUE...: a value runs up to the next KEY=. */
    private static Map<String, String> fields(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String field : text.split("\\s+(?=[^\\s=]+=)")) fields.put(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
        return fields;
    }

    /** A PNG of the screen; it shows content only where Robolectric's native graphics run (-Drobolectric.graphicsMode=NATIVE). */
    private static void shot(Device device, String file) throws IOException {
        View root = device.activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }

    private static Iterator<String> commands() throws IOException {
        String pipe = System.getProperty("host.pipe", "");
        if (pipe.isEmpty()) return Arrays.asList(System.getProperty("host.script", "dump").split(";")).iterator();
        BufferedReader reader = new BufferedReader(new FileReader(pipe));
        return reader.lines().iterator();
    }
}
