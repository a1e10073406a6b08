/*
 * Applies a player session's log session id to an AudioTrack. A null holder throws
 * NullPointerException before the track is touched, and an id equal to LOG_SESSION_ID_NONE leaves
 * the track unchanged.
 */
package app.core;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

import java.util.Objects;

public final class AudioTrackLogSession {

    public static void applyLogSessionId(AudioTrack audioTrack, PlayerSession playerSession) {
        SessionIdHolder holder = playerSession.sessionIdHolder;
        Objects.requireNonNull(holder);
        LogSessionId logSessionId = holder.logSessionId;
        if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            audioTrack.setLogSessionId(logSessionId);
        }
    }
}
