// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging), which
// Maven Central does not serve: only the members launches/push/LaunchPush.kt calls. It hands out a made-up
// device token of this install (a new one after deleteToken); nothing is ever pushed to it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = "stand-in-fcm-" + UUID.randomUUID();
        return Task.done(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Task.done(null);
    }
}
