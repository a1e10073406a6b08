package dramero.world.android.network.datakt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum of two notification kinds, each paired with the camelCase string that getValue returns. The
 * Kotlin EnumEntries list is built once from values() when the class initializes, and getEntries
 * returns that same list.
 */
public enum NotifyType {
    LIKE_EVENT("likeEvent"),
    FOLLOW_EVENT("followEvent");

    private static final EnumEntries<NotifyType> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    NotifyType(@NotNull String value) {
        this.value = value;
    }

    public static EnumEntries<NotifyType> getEntries() {
        return entries;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
