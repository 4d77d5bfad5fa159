// Stand-in for Firebase Realtime Database's ValueEventListener: the members this app calls. No
// registry serves that library.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
