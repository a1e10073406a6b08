/*
 * Runs one of three jobs picked by index, with payload and extra cast to that job's types: 0 posts
 * an install event and stores when it succeeded, 1 feeds event batches into the deduper's shared
 * buffer, and 2 hands a callback to a sync queue. Any other index does nothing.
 */
package app.core

import android.content.Context
import com.facebook.FacebookException
import org.json.JSONException
import dramero.world.android.network.datakt.ChatMessage
import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * Internals that shared the class BackgroundTask2 (the Facebook SDK's install ping, an event
 * deduper, a sync queue); nothing in the app starts them.
 */
class BackgroundTask2Internals(val payload: Any?, val extra: Any?, val index: Int) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                val context = payload as Context
                val applicationId = extra as String
                // Returns before any request while CrashGuard suppresses work for
                // AppContextHolder.
                if (CrashGuard.isSuppressed(AppContextHolder)) return
                try {
                    val advertiserId = AdvertisingIdProvider.instance.fetch(context)
                    val prefs = context.getSharedPreferences(
                        "com.facebook.sdk.attributionTracking",
                        Context.MODE_PRIVATE
                    )
                    val pingKey = "$applicationId" + "ping"
                    val lastPing = prefs.getLong(pingKey, 0L)
                    val installEvent = try {
                        InstallEventBuilder.build(
                            InstallEventBuilder.Event.MOBILE_INSTALL_EVENT,
                            advertiserId,
                            AdvertiserIdResolver.instance.resolve(context),
                            AppContextHolder.getAttributionId(context),
                            context
                        )
                    } catch (e: JSONException) {
                        // The Exception handler below catches this FacebookException too, so a bad
                        // event ends the job silently.
                        throw FacebookException("An error occurred while publishing install.", e)
                    }
                    val endpoint = String.format("%s/activities", applicationId)
                    val request = ApiRequest.newPostRequest(null, endpoint, installEvent, null)
                    // The && means the request runs only while no time is stored for this
                    // application id. A failed request leaves 0, so a later run tries again.
                    if (lastPing == 0L && request.executeAndWait().error == null) {
                        val editor = prefs.edit()
                        editor.putLong(pingKey, System.currentTimeMillis())
                        editor.apply()
                    }
                } catch (e: Exception) {
                    // publishing failures are ignored
                } catch (throwable: Throwable) {
                    // Throwables that are not Exceptions, such as Errors, are reported rather than
                    // dropped.
                    CrashGuard.report(throwable, AppContextHolder)
                }
            }
            1 -> {
                val eventType = payload as Int
                val batches = extra as List<*>
                if (eventType in EventDeduper.ignoredIds) return
                val instance = EventDeduper.instance
                if (eventType !in EventDeduper.trackedIds) return
                // Calls with flushCount 0 to 4 each prepend their batches and add one. At 5 the
                // buffer is cleared and the count goes back to 0.
                if (EventDeduper.flushCount >= 5) {
                    instance.getBuffer().clear()
                    EventDeduper.flushCount = 0
                } else {
                    instance.getBuffer().addAll(0, batches)
                    EventDeduper.flushCount++
                }
            }
            2 -> {
                val queue = payload as SyncQueue
                val callback = extra as ValueHolder3
                // Holding the queue's lock keeps the null check and the add together against other
                // code locking the same queue.
                synchronized(queue) {
                    val list: MutableList<ValueHolder3>? = queue.active
                    // With no active list, the callback waits in pending; otherwise its held value
                    // goes straight into the active list.
                    if (list == null) {
                        queue.pending.add(callback)
                    } else {
                        list.add(callback.get())
                    }
                }
            }
        }
    }
}
