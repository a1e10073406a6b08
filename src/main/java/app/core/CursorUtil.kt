package app.core

import android.database.Cursor

object CursorUtil {
    /**
     * The index of the named column; throws when the query has no such column.
     */
    @JvmStatic
    fun columnIndex(cursor: Cursor, name: String): Int = cursor.getColumnIndexOrThrow(name)
}
