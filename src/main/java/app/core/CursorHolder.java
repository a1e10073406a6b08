/*
 * Mutable holder for one Cursor reference, which its users set and read.
 */
package app.core;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
    }

    public CursorHolder(ErrorReporter errorReporter) {
    }
}
