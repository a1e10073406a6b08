/*
 * Sizes a MessageEntry.Builder by handing its message's serialized byte count to the wrapped
 * sizer.
 */
package app.core;

public final class MessageIndexAdapter implements Sizer {
    public final Sizer sizer;

    @Override
    public final int size(Object obj) {
        MessageEntry.Builder builder = (MessageEntry.Builder) obj;
        return sizer.size(builder.message.getSerializedSize());
    }

    public MessageIndexAdapter(Sizer sizer) {
        this.sizer = sizer;
    }
}
