// Stand-in for Firebase Cloud Messaging (firebase-messaging): a server; a MESSAGING_EVENT intent reaches onMessageReceived.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/**
 * The message copies the given bundle; getData leaves out gcm., google. and from keys, and any
 * gcm.n. key makes getNotification non-null.
 */
public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = new Bundle(bundle); }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.startsWith("gcm.") && !key.startsWith("google.") && !key.equals("from")) data.put(key, bundle.getString(key));
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.")) return new Notification(bundle);
        }
        return null;
    }

    public static class Notification {
        private final String title, body, image;

        private Notification(Bundle b) {
            title = b.getString("gcm.n.title");
            body = b.getString("gcm.n.body");
            image = b.getString("gcm.n.image");
        }

        public String getTitle() { return title; }

        public String getBody() { return body; }

        public Uri getImageUrl() { return image == null ? null : Uri.parse(image); }
    }
}
