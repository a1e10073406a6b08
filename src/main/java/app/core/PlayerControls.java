/*
 * Minimal player contract: release it, and ask whether it is ready or playing.
 */
package app.core;

public interface PlayerControls {
    void release();

    boolean isReady();

    boolean isPlaying();
}
