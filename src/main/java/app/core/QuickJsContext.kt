package app.core

/** A JS engine context's queue of pending native releases, drained by p0. */
class QuickJsContext {
    val pendingReleases = ArrayList<Runnable>()

    companion object {
        /** Runs and clears the context's pending releases, oldest first. */
        @JvmStatic
        fun p0(ctx: QuickJsContext) {
            while (ctx.pendingReleases.isNotEmpty()) {
                ctx.pendingReleases.removeAt(0).run()
            }
        }
    }
}
