/*
 * Defines a message of several int fields plus an extras object, with one default instance that
 * the static block creates and registers before getDefaultInstance returns it. dynamicMethod hands
 * out that instance, new messages, builders and a MessageInfo.
 */
package app.core;

public final class SettingsMessage2 extends BaseMessage implements SyncConfigOrBuilder {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int bitField0_;
    private SettingsExtras extras_;
    private int flags_;
    private int level_;
    /**
     * maxAge_ and minAge_ start at 1000; the other ints start at zero.
     */
    private int maxAge_ = 1000;
    private int minAge_ = 1000;
    private int mode_;
    private int offset_;
    private int retries_;
    private int size_;
    private int tries_;
    private int width_;

    static {

        registerDefaultInstance(SettingsMessage2.class, DEFAULT_INSTANCE = new SettingsMessage2());
    }

    public static SettingsMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final int n, final Object o) {
        // The switch uses n minus one: n of 6 gives the default instance, 5 a new
        // SettingsMessage2Builder, 4 a new message, 3 the MessageInfo and 1 the byte 1; any other
        // value gives null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 5: {
                return SettingsMessage2.DEFAULT_INSTANCE;
            }
            case 4: {
                return new SettingsMessage2Builder();
            }
            case 3: {
                return new SettingsMessage2();
            }
            case 2: {
                return new MessageInfo(SettingsMessage2.DEFAULT_INSTANCE, "", new Object[] { "", "", PlatformDefaults.INSTANCE, "", PlatformDefaults.INSTANCE, "", "", "", "", "", "", "", "", "" });
            }
            case 0: {
                return (byte) 1;
            }
        }
    }
}
