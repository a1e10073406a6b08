/*
 * Stand-in for Firebase Instance ID's component Registrar (firebase-iid is not served): its two
 * component factories, which the app's component creators call, give the messaging instance that
 * hands out this install's token.
 */
package com.google.firebase.iid;

import com.google.firebase.messaging.FirebaseMessaging;

public final class Registrar {
    private Registrar() {
    }

    public static Object _lambda$getComponents$0$Registrar(Object container) {
        return FirebaseMessaging.getInstance();
    }

    public static Object _lambda$getComponents$1$Registrar(Object container) {
        return FirebaseMessaging.getInstance();
    }
}
