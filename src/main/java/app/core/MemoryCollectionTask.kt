package app.core

import dramero.world.android.network.datakt.ChatBotPromptRespData

/**
 * A step handed on to the main thread. Kind 3: a bot card's (UserCardDialog) prompt list shows the
 * loaded prompts. Kinds 1 and 2 belong to MemoryMetricsCollector and TaskRunnable, which are left
 * out of the build.
 */
class MemoryCollectionTask(private val first: Any?, private val second: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            val data = first as ChatBotPromptRespData
            val adapter = (second as UserCardDialog).promptAdapter
            adapter.items.clear()
            data.prompts?.let { adapter.items.addAll(it) }
            adapter.notifyDataSetChanged()
        }
    }
}
