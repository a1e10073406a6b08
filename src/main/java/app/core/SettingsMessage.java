/*
 * Settings message kept as a lite message with one shared default instance, created and registered
 * with BaseLite in the static initializer. Presence of optional fields is read from bits of
 * presenceBits, the mode is decoded through ModeCodes, and dynamicMethod answers the base class's
 * requests by number.
 */
package app.core;

public final class SettingsMessage extends BaseLite
        implements LabelMessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private boolean enabled;
    private int presenceBits;

    private int modeValue;

    private String label = "";
    private String hint = "";
    private String tag = "";

    public final boolean hasFlagTwo() {
        return (presenceBits & 2) != 0;
    }

    public final boolean hasFlagSixteen() {
        return (presenceBits & 0x10) != 0;
    }

    public final boolean hasFlagEight() {
        return (presenceBits & 8) != 0;
    }

    /**
     * A ModeCodes result of 0 is reported as 1, so getMode never returns 0.
     */
    public final int getMode() {
        int h = ModeCodes.fromValue(this.modeValue);
        if (h == 0) {
            return 1;
        }
        return h;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getHint() {
        return this.hint;
    }


    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasFlagOne() {
        return (presenceBits & 1) != 0;
    }

    public final boolean hasFlagFour() {
        return (presenceBits & 4) != 0;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Cases run on i - 1: i=1 gives byte 1, i=3 a LabelInfo over the default instance, i=4 a
        // new message, i=5 a new builder and i=6 the default instance; i=2 and any other value
        // give null.
        int ordinal = i - 1;
        switch (ordinal) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] infos = {"", "", NonZeroPredicate.INSTANCE, "", "", "", ""};
                return new LabelInfo(DEFAULT_INSTANCE, "", infos);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // Registration happens during class initialization, so the default is in place before
        // getDefaultInstance can be called.
        SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        BaseLite.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage getInstance() {
        return DEFAULT_INSTANCE;
    }
}
