/*
 * Message type with one shared default instance, registered with BaseMessage when the class loads;
 * dynamicMethod answers the runtime's requests by numeric code.
 */
package app.core;

public final class SettingsProto2 extends BaseMessage
        implements SyncConfigOrBuilder {
    private static final SettingsProto2 DEFAULT_INSTANCE;

    private int bitField0;
    private NestedConfig config;
    /**
     * Unset list and string fields start as the empty list and an empty string rather than null.
     */
    private ProtoList items = ProtoArrayList.EMPTY;
    private int flags;
    private String name = "";

    public static SettingsProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // Codes are shifted by one: i of 1 gives the constant byte 1, 3 a ProtoInfo built over the
        // default instance, 4 a new empty message, 5 a builder and 6 the default instance; any
        // other code, such as 2, gives null.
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
                                "",
                                ""
                        });
            case 3:
                return new SettingsProto2();
            case 4:
                return new SettingsProto2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Creating and registering the default here means getDefaultInstance returns the
        // registered object from the first use of the class.
        DEFAULT_INSTANCE = new SettingsProto2();
        BaseMessage.registerDefaultInstance(
                SettingsProto2.class,
                DEFAULT_INSTANCE);
    }
}
