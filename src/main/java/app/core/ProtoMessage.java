/*
 * Message type with one shared default instance, which the static initializer registers with
 * BaseMessage. handleOperation dispatches on a 1-based code to return the byte 1, null, schema
 * info, a new instance, a builder or the default instance.
 */
package app.core;

public final class ProtoMessage extends BaseMessage implements ScopeMarker {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int version;
    private BuildRequest buildRequest;

    static {
        ProtoMessage instance = new ProtoMessage();
        // Registration happens during class initialization, so it is complete before
        // getDefaultInstance can be called.
        BaseMessage.registerDefault(ProtoMessage.class, instance);
        DEFAULT_INSTANCE = instance;
    }

    public static ProtoMessage getDefaultInstance() {
        return ProtoMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Object handleOperation(int operation, Object arg) {
        // Codes are shifted down by one, so operation 1 maps to case 0. For example, 4 returns a
        // new empty message, and codes outside 1 to 6 return null.
        switch (operation - 1) {
            case 0: {
                return Byte.valueOf(((byte) 1));
            }
            case 1: {
                return null;
            }
            case 2: {
                return new ProtoInfo(ProtoMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoEnumCodes.verifier(), ""});
            }
            case 3: {
                return new ProtoMessage();
            }
            case 4: {
                return new ProtoMessageBuilder(((ByteBufferUtils) null));
            }
            case 5: {
                return ProtoMessage.DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
