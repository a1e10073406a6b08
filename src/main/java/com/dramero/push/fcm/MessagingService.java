/*
 * Firebase messaging entry point that turns incoming pushes into PushMessage objects and hands
 * them to the shared PushManager, and forwards new registration tokens to it. When a message has
 * no data map yet, one is built from the raw bundle's string entries and stored back on the
 * message before parsing.
 */
package com.dramero.push.fcm;

import android.os.BaseBundle;

import androidx.collection.ArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.core.ApiClientHolder;
import app.core.PushManager;
import app.core.PushMessage;

public class MessagingService extends FirebaseMessagingService {


    @Override
    public final void onMessageReceived(RemoteMessage jk) {
        PushManager d = ApiClientHolder.instance;
        if (jk.data == null) {
            BaseBundle e = jk.bundle;
            ArrayMap<String, String> data = new ArrayMap<>();
            // Keep only the string payload entries, skipping reserved keys
            for (String next : e.keySet()) {
                Object obj = e.get(next);
                if (obj instanceof String) {
                    String str = (String) obj;
                    // For example, keys "google.sent_time" or "from" are dropped, while "title" is
                    // kept.
                    if (!next.startsWith("google.") && !next.startsWith("gcm.") && !next.equals("from") && !next.equals("message_type") && !next.equals("collapse_key")) {
                        data.put(next, str);
                    }
                }
            }
            jk.data = data;
        }
        // parsePush may return null, in which case nothing is dispatched.
        PushMessage e = d.parsePush(jk.data);
        if (e != null) {
            d.source.dispatch(e);
        }
    }


    @Override
    public final void onNewToken(String str) {
        super.onNewToken(str);
        PushManager d = ApiClientHolder.instance;
        d.updateToken(str);
    }

    @Override
    public final void onDeletedMessages() {
        super.onDeletedMessages();
    }
}
