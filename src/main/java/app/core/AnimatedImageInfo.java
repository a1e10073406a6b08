/*
 * Declares accessors for an animated image's size, loop count, byte size, frame count, and its
 * frames and durations by index.
 */
package app.core;

public interface AnimatedImageInfo {
    int getFrameCount();

    boolean doesRenderSupportScaling();

    int getLoopCount();

    AnimationFrame getFrame(int i);

    FrameInfo getFrameInfo(int i);

    int[] getFrameDurations();

    int getHeight();

    int getWidth();

    int getSizeInBytes();
}
