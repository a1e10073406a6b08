/*
 * Both constructors start the proto builder from the SessionProto default instance.
 */
package app.core;

public final class DefaultSessionHandler extends ProtoBuilder implements ProtoMessageView {
    public DefaultSessionHandler(BuilderMarker marker) {
        super(SessionProto.getDefaultInstance());
    }

    public DefaultSessionHandler() {
        super(SessionProto.getDefaultInstance());
    }
}
