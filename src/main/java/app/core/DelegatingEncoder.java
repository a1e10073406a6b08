/*
 * Implements MessageEncoder by forwarding each call to the wrapped encoder, passing the stored
 * FieldEncoder in place of the incoming object. The cast still throws ClassCastException for any
 * object that is not a MessageWrapper.
 */
package app.core;

import java.util.Map;

public final class DelegatingEncoder implements MessageEncoder {
    public final MessageEncoder delegate;
    public final FieldEncoder fieldEncoder;

    public DelegatingEncoder(FieldEncoder fieldEncoder, MessageEncoder messageEncoder) {
        this.fieldEncoder = fieldEncoder;
        this.delegate = messageEncoder;
    }

    @Override
    public final void encode(Object obj, Map map) {
        MessageWrapper wrapper = (MessageWrapper) obj;
        this.delegate.encode(this.fieldEncoder, map);
    }
}
