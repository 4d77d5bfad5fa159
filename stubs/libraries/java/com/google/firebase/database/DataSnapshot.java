// Stand-in for Firebase Realtime Database's DataSnapshot: the members this app calls. No registry
// serves that library.
package com.google.firebase.database;

/** The value at one location of the tree when a listener was called. */
public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }
}
