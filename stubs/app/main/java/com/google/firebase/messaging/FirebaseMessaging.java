// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging): the
// registry serves that AAR, but not as a closure Maven resolves (24.0.1 to 26.0.1 need firebase-installations
// 17.2.0 or play-services-tasks 16.0.1 as a jar, neither served; 20.0.1 resolves but has no getToken/deleteToken),
// and Google's push servers can't be reached here. Only the members launches/push/LaunchPush.kt calls. It hands
// out a made-up device token of this install (a new one after deleteToken); nothing is ever pushed to it.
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
