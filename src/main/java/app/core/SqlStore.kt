package app.core

/** The transport runtime's event store (Google datatransport, inlined): how it gets at its database. */
interface SqlStore {
    /** Hands the store the database it writes to. */
    fun interface Producer {
        fun writableDatabase(): Any?
    }
}
