/*
 * Static helpers for the Google sign-in flow. getSignInIntent wraps the caller's options in a
 * SignInConfiguration and builds an explicit intent for SignInHubActivity inside the calling app.
 * clearCachedClients clears the local sign-in store, goes through the registered API clients, and
 * then signals the running API manager.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class GoogleSignInHelper {
    public static TagLogger logger = new TagLogger("GoogleSignInCommon");

    public static Intent getSignInIntent(Context context, GoogleSignInOptions googleSignInOptions) {
        logger.log("getSignInIntent()");
        // The configuration goes into a nested Bundle under the key config, and that Bundle is put
        // in the intent under config too, so the receiver must unwrap two levels.
        SignInConfiguration signInConfiguration = new SignInConfiguration(context.getPackageName(), googleSignInOptions);
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        // Package and class are both set to the calling app, so the intent resolves only to that
        // app's own SignInHubActivity.
        intent.setPackage(context.getPackageName());
        intent.setClass(context, SignInHubActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("config", signInConfiguration);
        intent.putExtra("config", bundle);
        return intent;
    }

    public static void clearCachedClients(Context context) {
        SignInStore.getInstance(context).clear();
        Set<com.google.android.gms.common.api.c> set = com.google.android.gms.common.api.c.a;
        synchronized (set) {
        }
        Iterator<com.google.android.gms.common.api.c> iterator = set.iterator();
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw new UnsupportedOperationException();
        }
        // Ask the running API manager to drop its connections (message 10).
        synchronized (ApiManager.lock) {
            ApiManager manager = ApiManager.instance;
            if (manager != null) {
                // The counter is incremented while ApiManager.lock is held, and the message goes
                // to the front of the queue, so it is handled ahead of work already queued. With
                // no manager instance, nothing is signalled.
                manager.signOutCount.incrementAndGet();
                Handler handler = manager.handler;
                handler.sendMessageAtFrontOfQueue(handler.obtainMessage(10));
            }
        }
    }
}
