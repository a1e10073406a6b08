/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (not served): the delivered message's
 * extras, and the data map that the app's MessagingService fills from them.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessage {
    public final Bundle bundle;
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        return data;
    }
}
