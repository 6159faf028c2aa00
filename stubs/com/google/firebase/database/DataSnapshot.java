// Stand-in for Firebase Realtime Database (not served here): what a place in the database held when it was read.
package com.google.firebase.database;

public class DataSnapshot {
    private final DatabaseReference ref;

    DataSnapshot(DatabaseReference ref) {
        this.ref = ref;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path));
    }

    public Object getValue() {
        return ref.value;
    }
}
