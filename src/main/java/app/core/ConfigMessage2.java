/*
 * Holds a message with a config entry, a detail, a name and several int fields, and keeps one
 * shared default instance that the static block creates and registers with the base class.
 * dynamicMethod hands out that instance, fresh instances, builders and a MessageInfo. The static
 * setters write fields directly and record each write in bitField0_.
 */
package app.core;

import java.util.Objects;

public final class ConfigMessage2 extends BaseMessage implements SyncConfigOrBuilder {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    /**
     * Bit 1 is set by setName and bit 8 by setDetail; no other bits are written here.
     */
    private int bitField0_;
    private ConfigEntry config_;
    private ConfigDetail detail_;
    private int mode_;
    private String name_ = "";
    private int timeoutMs_ = 1000;
    private int type_;
    private int version_ = 1000;
    private int status_ = 1000;

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {

        registerDefaultInstance(ConfigMessage2.class,
                DEFAULT_INSTANCE = new ConfigMessage2());
    }

    @Override
    public final Object dynamicMethod(final int n, final Object o) {
        // The switch uses n minus one, so n of 6 returns the default instance, 5 a builder, 4 a
        // fresh message, 3 the MessageInfo and 1 the byte 1; any other n, including 2, returns
        // null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 5: {
                return ConfigMessage2.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ConfigMessage2Builder(null);
            }
            case 3: {
                return new ConfigMessage2();
            }
            case 2: {
                return new MessageInfo(ConfigMessage2.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "", "", "", PlatformDefaults.INSTANCE, "", PlatformDefaults.INSTANCE, "", PlatformDefaults.INSTANCE });
            }
            case 0: {
                return (byte) 1;
            }
        }
    }

    public static void setName(ConfigMessage2 message, String value) {
        message.bitField0_ |= 1;
        message.name_ = value;
    }
    public static ConfigMessage2 getInstance() {
        return DEFAULT_INSTANCE;
    }
    public static void setDetail(ConfigMessage2 configMessage2, ConfigDetail detail) {
        Objects.requireNonNull(detail);
        configMessage2.detail_ = detail;
        configMessage2.bitField0_ |= 8;    }
}
