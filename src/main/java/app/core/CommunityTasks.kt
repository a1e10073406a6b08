package app.core

/** Work that ShelfRunnable (kind 1) runs on the main thread for the community tabs. */
object CommunityTasks {
    fun interface CommunityTask {
        fun execute()
    }
}
