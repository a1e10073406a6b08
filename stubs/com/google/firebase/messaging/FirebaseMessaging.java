/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging is not served; the
 * push service is not rebuilt). getToken() gives this install's token: made once per process when
 * first asked for, as no push server can hand one out. The app's inlined messaging helpers also
 * use d (the context, when known), g (auto-init, b() tells whether it is on), h() (start a token
 * sync: nothing to sync here), p (the class lock) and a() (the token, blocking).
 */
package com.google.firebase.messaging;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    public static final Object p = new Object();
    private static FirebaseMessaging instance;
    public Context d;
    public final AutoInit g = new AutoInit();
    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(a());
    }

    public synchronized String a() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    public void h() {
    }

    public boolean isAutoInitEnabled() {
        return g.b();
    }

    public void setAutoInitEnabled(boolean enabled) {
        g.enabled = enabled;
    }

    public static class AutoInit {
        private volatile boolean enabled = true;

        public boolean b() {
            return enabled;
        }
    }
}
