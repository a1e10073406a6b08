/*
 * Lists tab kinds with codes -1 to 2 and maps them to and from strings through STRS, whose order
 * must match the constant order in VALUES.
 */
package app.core;

public enum Tab {
    unknown_(-1), openCard(0), createUgc(1), tabMe(2)
    ;

    private int ordinal;

    public int getOrdinal() {
        return ordinal;
    }

    Tab(int ordinal) {
        this.ordinal = ordinal;
    }

    /**
     * Matches strings exactly; null or an unknown string gives VALUES[0], which is unknown_.
     */
    public static Tab fromString(String string) {
        for (int i = 0; i < STRS.length; i++) {
            if (STRS[i].equals(string))
                return VALUES[i];
        }
        return VALUES[0];
    }
    public String toJson() {
        return Tab.JSON_ADAPTER.serialize(this);
    }
    @Override
    public String toString() {
        // Shifts the code up by one to index STRS: unknown_ with -1 reads STRS[0], and tabMe with
        // 2 reads STRS[3].
        return STRS[1 + getOrdinal()];
    }
    public static Tab[] VALUES = values();
    public static String[] STRS = { "unknown_", "openCard", "createUgc", "tabMe" };
    public static EnumJsonAdapter<Tab> JSON_ADAPTER = new EnumJsonAdapter<Tab>(STRS, VALUES);
}
