package app.core

/** The transport runtime's guard (Google datatransport, inlined): a section runs while the store is locked. */
interface SyncGuard {
    fun interface Section {
        fun execute(): Any?
    }
}
