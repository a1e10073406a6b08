package app.core;

/** The unused marker argument of MessageChannel's receiver constructors (always passed null). */
public final class MessageChannelAccess {
    private MessageChannelAccess() {
    }
}
