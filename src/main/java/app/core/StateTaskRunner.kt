/*
 * Starts the holder's loader unless it is already busy or done, all under the loader's lock. A
 * RUNNING loader is left alone. A COMPLETE one passes its request to onResourceReady with null.
 * Any other or null state becomes READY before load is called. Without a loader, nothing happens.
 */
package app.core

class StateTaskRunner(
    val owner: LoaderHolder
) : Runnable {
    override fun run() {
        val target = owner.loader ?: return
        synchronized(target) {
            val state = target.state
            if (state != null) {
                when (state) {
                    ResourceLoader.LoadState.RUNNING -> {
                        return
                    }

                    ResourceLoader.LoadState.COMPLETE -> {
                        target.onResourceReady(
                            target.request ?: throw NullPointerException(),
                            null
                        )
                        return
                    }

                    else -> {}
                }
            }

            target.state = ResourceLoader.LoadState.READY
            target.load()
        }
    }
}
