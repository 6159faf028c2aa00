// Stand-in for Firebase Realtime Database (not served here): a place in the database; listeners hear of the children it holds.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {
    private final String key;
    private final Map<String, DatabaseReference> children = new LinkedHashMap<>();
    Object value;

    DatabaseReference(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public DatabaseReference child(String path) {
        DatabaseReference ref = children.get(path);
        if (ref == null) {
            ref = new DatabaseReference(path);
            children.put(path, ref);
        }
        return ref;
    }

    /** As the library does, the listener first hears of every child already there. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        for (DatabaseReference child : new ArrayList<>(children.values())) {
            listener.onChildAdded(new DataSnapshot(child), null);
        }
        return listener;
    }

    /** The listener hears no more; this stand-in tells it of nothing after it is added. */
    public void removeEventListener(ChildEventListener listener) {
    }
}
