package app.core

/** The devtools (FDT) session of this process: its id, and whether it is running. */
object FdtSessionState {
    @JvmField
    var session: String? = null

    @JvmField
    var active = false
}
