/*
 * A Runnable whose kind chooses one of three jobs and casts target, payload and context to the
 * types that job needs. A mismatch throws ClassCastException. Kind 0 hands its values to
 * GaugeManager.a. Kind 1 parses a JSON response into configs, caches them, stores them on the
 * loader and posts a follow-up task. Any other kind scrolls a dialog's prompt list to the payload
 * prompt.
 */
package app.core

import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.ApplicationProcessState
import org.json.JSONObject
import dramero.world.android.network.datakt.ChatBotPrompt

class TaskRunnable(private val target: Any?,
                   private val payload : Any?,
                   private val context : Any?,
                   private val kind : Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                with(target as GaugeManager) {
                    (payload as String)
                    (context as ApplicationProcessState)
                    GaugeManager.a(this, payload, context)
                }
            }
            1 -> {
                with(target as RemoteConfigLoader.RequestCallback) {
                    (payload as String)
                    (context as RemoteConfigLoader.ConfigListener)
                    try {
                        // Only the "data" array is used; if it is absent nothing happens, and
                        // malformed JSON is caught and logged below.
                        val data = JSONObject(payload).optJSONArray("data")
                        if (data != null) {
                            Delays.logValue("pullSDKConfig", data.toString())
                            val array = outer.parseConfigs(data.toString())
                            // The raw array is cached only when parsing produced at least one
                            // config. A cache failure is logged and does not stop the assignment
                            // and post that follow.
                            if (array.isNotEmpty()) {
                                try {
                                    ConfigCache.getInstance(outer.context).save(data.toString())
                                } catch (e: Exception) {
                                    Delays.logError(e)
                                }
                            }
                            // The loader's configs are replaced even when the parsed array is
                            // empty.
                            outer.configs = array
                            outer.handler.post(
                                MemoryCollectionTask(
                                    context,
                                    array,
                                    2
                                )
                            )
                        }
                    } catch (e: Exception) {
                        Delays.logError(e)
                    }
                }
            }
            else -> {
                with(target as List<ChatBotPrompt>) {
                    (payload as ChatBotPrompt)
                    (context as UserCardDialog)
                    // indexOf compares by equals and returns -1 when the prompt is absent. The
                    // bound check skips scrolling past the adapter's items, so an index of 5 with
                    // 3 items does nothing.
                    val index = indexOf(payload)
                    if (index >= 0 && index < context.promptAdapter.itemCount) {
                        context.promptList.scrollToPosition(index)
                    }
                }
            }
        }
    }
}
