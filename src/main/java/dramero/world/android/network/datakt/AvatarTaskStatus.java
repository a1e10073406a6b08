/*
 * Enum of the two avatar task outcomes, each carrying the lower-case string returned by getValue.
 * A Kotlin EnumEntries list is built once from values() during class initialization and is shared
 * through getEntries.
 */
package dramero.world.android.network.datakt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AvatarTaskStatus {
    PASS("pass"),
    REJECT("reject");

    private static final EnumEntries<AvatarTaskStatus> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    AvatarTaskStatus(@NotNull String value) {
        this.value = value;
    }

    public static EnumEntries<AvatarTaskStatus> getEntries() {
        return entries;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
