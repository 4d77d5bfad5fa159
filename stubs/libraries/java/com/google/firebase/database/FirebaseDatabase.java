// Stand-in for Firebase Realtime Database's FirebaseDatabase: the members this app calls. No
// registry serves that library. This one keeps its tree in memory, inside this process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-memory tree of values. A listener hears onDataChange once after it is added and again
 * whenever a value at, above or below its location is set, until it is removed; calls come on the
 * main looper.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new HashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReferenceFromUrl(String url) {
        return new DatabaseReference(this, path(URI.create(url).getPath()));
    }

    static List<String> path(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : (path == null ? "" : path).split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        listeners.computeIfAbsent(String.join("/", path), k -> new ArrayList<>()).add(listener);
        notify(path, listener);
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        List<ValueEventListener> at = listeners.get(String.join("/", path));
        if (at != null) {
            at.remove(listener);
        }
    }

    @SuppressWarnings("unchecked")
    synchronized void set(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            Object child = node.get(path.get(i));
            if (!(child instanceof Map)) {
                child = new HashMap<String, Object>();
                node.put(path.get(i), child);
            }
            node = (Map<String, Object>) child;
        }
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
        } else if (value == null) {
            node.remove(path.get(path.size() - 1));
        } else {
            node.put(path.get(path.size() - 1), value);
        }
        String changed = String.join("/", path);
        for (Map.Entry<String, List<ValueEventListener>> entry : listeners.entrySet()) {
            String at = entry.getKey();
            if (at.isEmpty() || changed.isEmpty() || at.equals(changed)
                    || changed.startsWith(at + "/") || at.startsWith(changed + "/")) {
                for (ValueEventListener listener : entry.getValue()) {
                    notify(path(at), listener);
                }
            }
        }
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    private void notify(List<String> path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), copy(get(path)));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    /** A snapshot keeps the values as they were, so nested maps are copied. */
    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<Object, Object> copy = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }
}
