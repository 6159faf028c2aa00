// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Messaging, not served here): the sender and the data payload of a message.
package com.google.firebase.messaging;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    private RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {
        private final String to;
        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            // This stub hands the builder's destination back from getFrom(); in Firebase a built
            // message keeps it for getTo() instead.
            return new RemoteMessage(to, new LinkedHashMap<>(data));
        }
    }
}
