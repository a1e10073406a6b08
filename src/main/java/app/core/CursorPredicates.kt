package app.core

import android.database.Cursor

/** Answers about a query's rows. */
object CursorPredicates {
    /** True when the cursor holds at least one row. */
    @JvmField
    val hasRow: EventStore.CursorFunction = object : EventStore.CursorFunction {
        override fun apply(t: Any?): Any? = (t as Cursor).moveToNext()
    }
}
