/*
 * Holds a small message with a code, a label and a mode. Each of the three static setters records
 * that its field was set by raising its own bit in bitField. A single default instance is built in
 * the static initializer and registered with GeneratedBase. newBuilder takes its builder from that
 * instance, and dynamicMethod hands it out on request. dynamicMethod maps a numeric request code
 * to schema info, a builder, a fresh instance, the default instance or a byte value.
 */
package app.core;

import java.util.Objects;

public final class ConfigMessage extends GeneratedBase implements MessageOrBuilder {
    private int bitField;
    private int code;
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int mode;
    private String label = "";
    private String description = "";

    @Override
    public final Object dynamicMethod(int i) {
        // The request code is shifted down by one before matching: 6 yields the default instance,
        // 3 the schema info, 5 a new builder, 4 a new empty message and 1 the byte 1; any other
        // code yields null.
        switch (i - 1) {
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{
                        "", "", "", "", FieldTypes.CODE, ""});
            case 4:
                return new ConfigMessageBuilder(null);
            case 3:
                return new ConfigMessage();
            case 0:
                return (byte) 1;
            default:
                return null;
        }
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        // Runs once when the class loads, so DEFAULT_INSTANCE is assigned and registered before
        // newBuilder or getDefaultInstance can use it.
        ConfigMessage messageParent = new ConfigMessage();
        DEFAULT_INSTANCE = messageParent;
        GeneratedBase.registerDefaultInstance(ConfigMessage.class, messageParent);
    }

    public static void setCode(ConfigMessage messageParent, int i) {
        // Bit 1 marks code, bit 2 marks label and bit 4 marks mode.
        messageParent.bitField |= 1;
        messageParent.code = i;
    }

    public static void setLabel(ConfigMessage messageParent, String str) {
        Objects.requireNonNull(str);
        messageParent.bitField |= 2;
        messageParent.label = str;
    }

    public static void setMode(ConfigMessage messageParent, int i) {
        // The stored value is one less than the argument, so setMode(m, 3) stores 2.
        messageParent.mode = i - 1;
        messageParent.bitField |= 4;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
