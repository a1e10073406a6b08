/*
 * Defines three focus states, with a cached entries list for callers.
 */
package app.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Focus states.
 */
public enum FocusState {
    DEFAULT,
    FOCUS,
    INVALID;

    /**
     * Built once at class load from values().
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FocusState> getEntries() {
        return $ENTRIES;
    }
}
