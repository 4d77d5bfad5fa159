// Stand-in for Firebase Realtime Database's DatabaseError: the members this app calls. No registry
// serves that library.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
