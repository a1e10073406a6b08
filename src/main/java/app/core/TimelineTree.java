package app.core;

/**
 * The type of ChatViewModel2.timelineState. Nothing in the app sets or reads that state, so the
 * type holds nothing.
 */
public final class TimelineTree {
}
