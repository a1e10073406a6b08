package app.core;

/** The messenger's own reply form, which MessageChannel answers a failed message through. */
public final class DefaultMessenger {
    private DefaultMessenger() {
    }

    public interface Reply extends Messenger.Reply {
    }
}
