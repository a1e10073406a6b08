/*
 * Four profile field constants ending in END, with a Kotlin EnumEntries list built once from
 * values().
 */
package app.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileField {
    AVATAR,
    NICKNAME,
    LOOKINGFORGENDER,
    END;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProfileField> getEntries() {
        return $ENTRIES;
    }
}
