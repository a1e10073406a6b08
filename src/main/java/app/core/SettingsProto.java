/*
 * Message type with one shared default instance, registered with LiteMessage in the static block.
 * Every field starts at zero or an empty value. invoke maps an integer code to a per-type result.
 */
package app.core;

public final class SettingsProto extends LiteMessage implements SyncConfigOrBuilder {
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    private int count;
    private ListType entries = EmptyLists.EMPTY;
    private int flags;
    private int limit;
    private String name = "";
    private ByteData data = ByteData.EMPTY;
    private ValueList values = EmptyValues.EMPTY;

    public static SettingsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object invoke(int i, Object obj) {
        // The code is shifted down by one. Code 1 gives byte 1, 3 a ProtoInfo over the default
        // instance, 4 a new SettingsProto, 5 a MessageBuilder and 6 the default instance. Code 2
        // and any other code give null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(null);
                }
                return new SettingsProto();
            }
            return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", SettingsEntry.class, ""});
        }
        return (byte) 1;
    }

    static {
        // DEFAULT_INSTANCE is declared earlier in the class, so it is already built when this
        // block registers it.
        LiteMessage.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
    }
}
