/*
 * Typed channel over a binary `Messenger`, with messages addressed by channel name. `send` encodes
 * the message with `codec` and, when a reply callback is given, wraps it in a `ReplyReceiver` that
 * decodes the answer. `setHandler` registers a `MessageReceiver`, on `taskQueue` when one is set.
 * The receiver decodes incoming buffers, calls the handler, and encodes the handler's answer back
 * through the same codec. Runtime exceptions are logged under `BasicMessageChannel#` plus the
 * channel name; a failed incoming message is also answered with null.
 */
package app.core;

import android.util.Log;

import java.nio.ByteBuffer;

public final class MessageChannel<T> {
    public final Messenger binaryMessenger;
    public final String name;
    public final MessageCodec2<T> codec;
    public final Messenger.TaskQueue taskQueue;

    public MessageChannel(Messenger messenger, String name, MessageCodec2<T> codec, Messenger.TaskQueue taskQueue) {
        this.binaryMessenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public final void send(T message, ReplyCallback<T> replyCallback) {
        // A null callback sends with no reply receiver, so any answer is not decoded here.
        this.binaryMessenger.send(this.name, this.codec.encode(message), replyCallback == null ? null : new ReplyReceiver(replyCallback, null));
    }

    public final void setHandler(MessageHandler<T> messageHandler) {
        Messenger.TaskQueue queue = this.taskQueue;
        MessageReceiver messageReceiver = null;
        // A non-null queue decides whether registration goes through `setHandlerOnQueue` or plain
        // `setHandler`.
        if (queue != null) {
            Messenger messenger = this.binaryMessenger;
            String channelName = this.name;
            // A null handler registers a null receiver under this channel's name.
            if (messageHandler != null) {
                messageReceiver = new MessageReceiver(messageHandler, null);
            }
            messenger.setHandlerOnQueue(channelName, messageReceiver, queue);
            return;
        }
        Messenger messenger = this.binaryMessenger;
        String channelName = this.name;
        if (messageHandler != null) {
            messageReceiver = new MessageReceiver(messageHandler, null);
        }
        messenger.setHandler(channelName, messageReceiver);
    }

    public final class MessageReceiver implements Messenger.Handler {
        public final MessageHandler<T> handler;

        public MessageReceiver(MessageHandler messageHandler, MessageChannelAccess access) {
            this.handler = messageHandler;
        }

        @Override
        public final void handleMessage(ByteBuffer buffer, Messenger.Reply reply) {
            try {
                // The reply callback given to the handler encodes its message with this channel's
                // codec and passes the bytes to the messenger's reply.
                this.handler.onMessage(MessageChannel.this.codec.decode(buffer), new ReplyCallback<T>() {
                    @Override
                    public final void onReply(T message) {
                        reply.reply(MessageChannel.this.codec.encode(message));
                    }
                });
            } catch (RuntimeException e) {
                // The incoming message is answered with null after logging.
                Log.e(StringUtils2.builderOf("BasicMessageChannel#").append(MessageChannel.this.name).toString(), "Failed to handle message", e);
                ((DefaultMessenger.Reply) reply).reply(null);
            }
        }
    }

    public interface MessageHandler<T> {
        void onMessage(T message, ReplyCallback<T> replyCallback);
    }

    public interface ReplyCallback<T> {
        void onReply(T message);
    }

    public final class ReplyReceiver implements Messenger.Reply {
        public final ReplyCallback<T> callback;

        public ReplyReceiver(ReplyCallback replyCallback, MessageChannelAccess access) {
            this.callback = replyCallback;
        }

        @Override
        public final void reply(ByteBuffer buffer) {
            try {
                // A decoding failure or an exception from the callback is only logged; nothing is
                // rethrown.
                this.callback.onReply(MessageChannel.this.codec.decode(buffer));
            } catch (RuntimeException e) {
                Log.e(StringUtils2.builderOf("BasicMessageChannel#").append(MessageChannel.this.name).toString(), "Failed to handle message reply", e);
            }
        }
    }
}
