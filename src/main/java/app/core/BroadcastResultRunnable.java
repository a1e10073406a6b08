/*
 * Handles a received broadcast intent through MessagingReceiver, reports the handler's result code
 * if asked to, and always finishes the broadcast's PendingResult. The caller supplies all five
 * values at construction and then runs it.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.Objects;

public final class BroadcastResultRunnable implements Runnable {
    public final boolean shouldSetResult;
    public final MessagingReceiver receiver;
    public final Intent intent;
    public final Context context;
    public final BroadcastReceiver.PendingResult pendingResult;

    @Override
    public final void run() {
        MessagingReceiver receiver = this.receiver;
        Intent intent = this.intent;
        Context context = this.context;
        boolean shouldSetResult = this.shouldSetResult;
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        Objects.requireNonNull(receiver);
        try {
            Parcelable parcelableExtra = intent.getParcelableExtra("wrapped_intent");
            // An Intent nested under "wrapped_intent" goes to handleWrappedIntent; if the extra is
            // missing or holds another Parcelable type, handleIntent gets the outer intent.
            Intent wrappedIntent = parcelableExtra instanceof Intent ? (Intent) parcelableExtra : null;
            int resultCode = wrappedIntent != null ? receiver.handleWrappedIntent(context, wrappedIntent) : receiver.handleIntent(context, intent);
            // The result code is written only when the caller asked for it.
            if (shouldSetResult) {
                pendingResult.setResultCode(resultCode);
            }
        } finally {
            // finish sits in finally, so the pending broadcast completes even if a handler throws.
            pendingResult.finish();
        }
    }

    public BroadcastResultRunnable(MessagingReceiver receiver, Intent intent, Context context, boolean shouldSetResult, BroadcastReceiver.PendingResult pendingResult) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
        this.shouldSetResult = shouldSetResult;
        this.pendingResult = pendingResult;
    }
}
