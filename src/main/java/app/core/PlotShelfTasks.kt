package app.core

/** Work that ShelfRunnable (kind 0) runs on the main thread for the plot shelf. */
object PlotShelfTasks {
    fun interface PlotShelfTask {
        fun execute()
    }
}
