/*
 * Holds a record with a header, a config, an active flag and a description, and tracks which
 * fields are set in the bitField0 bitmask. One default instance is created and registered with
 * BaseLite when the class loads. dispatch serves that instance, new instances, builders and field
 * info according to an action code. The header and config getters return their types' default
 * instances instead of null.
 */
package app.core;

public final class MessageRecord extends BaseLite implements LabelMessageOrBuilder {
    private static final MessageRecord DEFAULT_INSTANCE = new MessageRecord();
    private int bitField0;
    private MessageHeader header;
    private SettingsMessage config;
    private boolean active;
    private String description = "";

    @Override
    public final Object dispatch(int action) {
        // Action codes start at 1, so action 1 maps to case 0. For example, action 4 gives case 3
        // and a new MessageRecord, and any code outside 1 to 6 returns null.
        int caseIndex = action - 1;
        switch (caseIndex) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objs = new Object[5];
                objs[0] = "";
                objs[1] = "";
                objs[2] = "";
                objs[3] = "";
                objs[4] = "";

                MessageRecord record = MessageRecord.DEFAULT_INSTANCE;
                return new LabelInfo(record,"", objs);
            }
            case 3: {
                MessageRecord record = new MessageRecord();
                return record;
            }
            case 4: {
                MessageBuilder builder = new MessageBuilder(null);
                return builder;
            }
            case 5: {
                return MessageRecord.DEFAULT_INSTANCE;
            }
        }

        return null;
    }

    public static MessageRecord getDefaultInstance() {
        return MessageRecord.DEFAULT_INSTANCE;
    }
    /**
     * Returns the same shared object as getDefaultInstance, not a new one.
     */
    public static MessageRecord getDefaultInstanceCopy() {
        return MessageRecord.DEFAULT_INSTANCE;
    }

    /**
     * Sets bit 8 together with the value, so hasDescription then returns true for this record.
     */
    public static void setDescription(MessageRecord record, String description) {
        record.bitField0 |= 8;
        record.description = description;
    }

    /**
     * Presence bits are 1 for header, 2 for active, 4 for config and 8 for description.
     */
    public final boolean hasActive() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasDescription() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasHeader() {
        return (this.bitField0 & 1) != 0;
    }

    public final SettingsMessage getConfig() {
        SettingsMessage config = this.config == null ? SettingsMessage.getInstance() : this.config;
        return config;
    }

    public final MessageHeader getHeader() {
        MessageHeader header = this.header == null ? MessageHeader.getDefaultInstance() : this.header;
        return header;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean hasConfig() {
        return (this.bitField0 & 4) != 0;
    }

    static {
        BaseLite.registerDefaultInstance(MessageRecord.class, MessageRecord.DEFAULT_INSTANCE);
    }
}
