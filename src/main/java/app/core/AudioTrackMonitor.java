/*
 * Keeps one stream-event callback and a Handler tied to the looper of the thread that built this
 * object. unregisterCallback detaches that callback from a given AudioTrack and drops any work
 * still queued on the handler.
 */
package app.core;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

public final class AudioTrackMonitor {

   public final AudioTrackOwner listener;
   public final AudioTrackCallback callback;
   public final Handler handler;

   public AudioTrackMonitor(AudioTrackOwner onAudioTrackStreamEventListener) {
        this.listener = onAudioTrackStreamEventListener;
        this.handler = new Handler(Looper.myLooper());
        this.callback = new AudioTrackCallback(this);
    }

    public void unregisterCallback(AudioTrack audioTrack) {
        audioTrack.unregisterStreamEventCallback(callback);
        // A null token removes every pending callback and message on this handler, not just those
        // tied to one token.
        handler.removeCallbacksAndMessages(null);
    }
}
