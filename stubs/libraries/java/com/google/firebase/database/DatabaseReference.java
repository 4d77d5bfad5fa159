// Stand-in for Firebase Realtime Database's DatabaseReference: the members this app calls. No
// registry serves that library.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/** A location in FirebaseDatabase's in-memory tree. */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(FirebaseDatabase.path(pathString));
        return new DatabaseReference(database, childPath);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    /** Stores value here (null removes it) and tells the listeners this change concerns. */
    public void setValue(Object value) {
        database.set(path, value);
    }
}
