/*
 * MediaPlayer completion listener that runs the callback currently stored in
 * AudioPlayer.onComplete. The field is read on every completion, so reassigning or clearing it
 * takes effect at once.
 */
package app.core;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompletionForwarder implements MediaPlayer.OnCompletionListener {
    public static final CompletionForwarder INSTANCE = new CompletionForwarder();

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Function0<Unit> callback = AudioPlayer.onComplete;
        if (callback != null) {
            callback.invoke();
        }
    }
}
