package app.core;

import java.nio.ByteBuffer;

/**
 * What a MessageChannel sends its encoded messages through and registers its receiver on: each
 * channel name has at most one handler, run on the given task queue when there is one.
 */
public interface Messenger {
    void send(String channel, ByteBuffer message, Reply reply);

    void setHandler(String channel, Handler handler);

    void setHandlerOnQueue(String channel, Handler handler, TaskQueue taskQueue);

    /** A queue that a channel's handler runs on instead of the default one. */
    interface TaskQueue {
    }

    /** Receives the encoded messages of one channel. */
    interface Handler {
        void handleMessage(ByteBuffer message, Reply reply);
    }

    /** Takes the encoded answer to one message. */
    interface Reply {
        void reply(ByteBuffer reply);
    }
}
