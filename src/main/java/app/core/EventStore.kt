package app.core

import android.database.sqlite.SQLiteDatabase

/**
 * The store of the event uploader's health metrics on one database: dropped-event counts per log
 * source and reason (log_event_dropped) and the last metrics upload time (global_log_event_state),
 * stamped from clock.
 */
class EventStore(private val openDatabase: () -> SQLiteDatabase, val clock: Clock) {
    fun interface Clock {
        fun getTime(): Long
    }

    /** Work on the store's database, handed the SQLiteDatabase. */
    interface DatabaseFunction {
        fun apply(t: Any?): Any?
    }

    /** Work on a query's rows, handed the Cursor. */
    interface CursorFunction {
        fun apply(t: Any?): Any?
    }

    /** Work on a database that gives back a result of type R. */
    fun interface DbFunction<T, R> {
        fun apply(db: T): R
    }

    fun database(): SQLiteDatabase = openDatabase()

    /** The row id of context in transport_contexts, or null when it has none. */
    fun findContextId(db: SQLiteDatabase, context: NotifyItem): Long? {
        val selection = StringBuilder("backend_name = ? and priority = ?")
        val args = arrayListOf(context.backendName, context.priority.toString())
        val extras = context.extras
        if (extras != null) {
            selection.append(" and extras = ?")
            args.add(android.util.Base64.encodeToString(extras, android.util.Base64.DEFAULT))
        } else {
            selection.append(" and extras is null")
        }
        val cursor = db.query("transport_contexts", arrayOf("_id"), selection.toString(), args.toTypedArray(), null, null, null)
        return useCursor(cursor, object : CursorFunction {
            override fun apply(t: Any?): Any? {
                val rows = t as android.database.Cursor
                return if (rows.moveToNext()) rows.getLong(0) else null
            }
        }) as Long?
    }

    /** Clears the dropped-event counts and stamps the upload time, in one transaction. */
    fun reset() {
        val db = openDatabase()
        db.beginTransaction()
        try {
            DelegatingCallbackHandler(this).apply(db)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Adds count to the events of logSource dropped for reason. */
    fun recordDropped(count: Int, reason: LogDropped.Reason, logSource: String) {
        val db = openDatabase()
        val args = arrayOf<Any>(logSource, reason.number)
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)", args)
        db.execSQL(
            "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
            arrayOf<Any>(count, logSource, reason.number)
        )
    }

    companion object {
        /** Runs function on cursor and closes the cursor afterwards. */
        @JvmStatic
        fun useCursor(cursor: android.database.Cursor, function: CursorFunction): Any? {
            try {
                return function.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
