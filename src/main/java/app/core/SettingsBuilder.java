/*
 * Builder seeded with the LabelMessage default instance; adds no members.
 */
package app.core;

public final class SettingsBuilder extends BaseMessageBuilder implements LabelMessageOrBuilder {
    public SettingsBuilder() {
        super(LabelMessage.getDefaultInstance());
    }
}
