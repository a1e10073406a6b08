/*
 * A message type built on BaseMessage, holding a list of byte items, a byte payload, and two ints,
 * mode and status. dynamicMethod answers the base class's opcode requests, and a static default
 * instance is registered when the class loads. The static mutators change a given message in place
 * and record which fields were set as bits in presenceFlags.
 */
package app.core;

public final class ProtoConfigMessage
        extends BaseMessage
        implements ScopeMarker
{
    private static final app.core.ProtoConfigMessage defaultInstance = new app.core.ProtoConfigMessage();
    private int presenceFlags;
    /**
     * addItem replaces a non-modifiable list with a mutable copy before adding, so the starting
     * list object itself is never added to.
     */
    private MessageList items = ArrayMessageList.EMPTY;
    private ByteData payload = ByteData.EMPTY;
    private int mode = 1;
    private int status = 1;

    static {
        BaseMessage.registerDefaultInstance(ProtoConfigMessage.class,
                defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int opcode, Object arg)
    {
        // Cases are keyed on opcode minus one. Opcode 1 returns the byte 1, 3 returns schema info
        // carrying the mode and status verifiers, 4 returns a new message, 5 a builder, and 6 the
        // shared default. Opcode 2 and any other value return null.
        switch (opcode - 1) {
            case 0:
                return (byte) 1;
            case 2:
            {
                Object[] os = {"", "", "", "", ModeVerifier.INSTANCE, "", StatusVerifier.INSTANCE};
                ProtoConfigMessage instance = defaultInstance;
                return new ProtoInfo(instance,
                        "",
                        os);
            }
            case 3:
                return new app.core.ProtoConfigMessage();
            case 4:
                return new ProtoConfigMessageBuilder(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    public static ProtoConfigMessageBuilder newBuilder() {
        return (ProtoConfigMessageBuilder) defaultInstance.createBuilder();
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static void addItem(ProtoConfigMessage message,
                               ByteData item)
    {
        MessageList list = message.items;
        if (!list.isModifiable()) {
            list = BaseMessage.mutableCopy(list);
            message.items = list;
        }
        list.add(item);
    }

    public static void setPayload(ProtoConfigMessage message,
                                  ByteData payload) {
        // Setting the payload sets bit 1 of presenceFlags, and setting the status sets bit 4.
        message.presenceFlags |= 1;
        message.payload = payload;
    }

    public static void setStatus(ProtoConfigMessage message,
                                 int status) {
        // The stored value is one less than the argument, so setStatus(m, 3) stores 2.
        message.status = status - 1;
        message.presenceFlags |= 4;
    }
}
