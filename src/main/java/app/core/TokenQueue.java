/*
 * Reads the head of a PreferenceQueue and parses it into a QueueEntry. The queue's own lock is
 * held while peeking, and this object's lock is held for the whole call.
 */
package app.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public final class TokenQueue {
    public PreferenceQueue preferenceQueue;
    public final Executor executor;
    public static WeakReference<TokenQueue> instance;

    public TokenQueue(SharedPreferences sharedPreferences, Executor executor) {
        this.executor = executor;
    }

    public final synchronized QueueEntry peekEntry() {
        String str;
        PreferenceQueue queue = this.preferenceQueue;
        synchronized (queue.queue) {
            str = queue.queue.peek();
        }
        Pattern pattern = QueueEntry.PATTERN;
        // An entry is stored as two parts separated by '!'.
        if (!TextUtils.isEmpty(str)) {
            // The -1 limit keeps empty trailing parts, so "a!" still splits into two parts and
            // yields an entry. A string with no '!' or with more than one gives null.
            String[] split = str.split("!", -1);
            if (split.length == 2) {
                return new QueueEntry(split[0], split[1]);
            }
        }
        return null;
    }
}
