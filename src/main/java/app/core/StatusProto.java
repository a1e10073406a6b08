/*
 * Message type holding flags, a nested host config and a name, with one default instance
 * registered with BaseMessage at class load; dynamicMethod returns a descriptor, a new instance, a
 * builder or that default, chosen by code.
 */
package app.core;

public final class StatusProto extends BaseMessage
        implements SyncConfigOrBuilder {
    private static final StatusProto DEFAULT_INSTANCE;

    private int bitField0;
    private int flags;
    private NestedConfig hostInfo;
    /**
     * The name starts empty rather than null, so an unset message reads as an empty string.
     */
    private String name = "";

    public static StatusProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i,
                                      Object obj) {
        // The code is offset by one: i of 1 returns byte 1, 3 the ProtoInfo with five descriptor
        // entries, 4 a new message, 5 a StatusProtoBuilder and 6 DEFAULT_INSTANCE; other codes
        // return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{
                                "",
                                "",
                                "",
                                PlatformDefaults.INSTANCE,
                                ""
                        });
            case 3:
                return new StatusProto();
            case 4:
                return new StatusProtoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Built and registered once, in the static initializer, before any caller can reach
        // getDefaultInstance.
        DEFAULT_INSTANCE = new StatusProto();
        BaseMessage.registerDefaultInstance(
                StatusProto.class,
                DEFAULT_INSTANCE);
    }
}
