/*
 * Runs one of three jobs chosen by type. Type 0 copies a CacheEntry into a LogRecord, puts it on
 * the UploadQueue store's queue, then, while holding the manager's monitor, starts the periodic
 * upload task or wakes it. Type 1 plays a click sound for an Act and then runs a block. Any other
 * type posts "received" to a BotChatAct's receive state and shows the last message of a list.
 */
package app.core

import com.galravan.mdlog.MDLog
import com.dramero.common.android.app.Act
import java.util.Objects
import java.util.concurrent.TimeUnit
import dramero.world.android.viewmodel.botchat.BotChatAct

class MultiTaskRunnable2(private val target: Any, private val param: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // target and param must be an UploadQueue and a CacheEntry here, or the casts
                // throw ClassCastException.
                val manager = target as UploadQueue
                val item = param as CacheEntry
                val store = manager.store
                Objects.requireNonNull(store)
                try {
                    // log stays null if copying the fields fails; then nothing is queued, but the
                    // trigger step below still runs.
                    var log: LogRecord? = null
                    try {
                        val record = LogRecord()
                        record.level = item.level
                        record.timestamp = item.timestamp
                        record.bizType = item.bizType
                        record.body = item.body
                        record.extras = item.extras
                        log = record
                    } catch (e: Exception) {
                        LogUtil.logError(e)
                    }

                    if (log != null) {
                        // put can block and throw InterruptedException; the catch logs the store's
                        // maxSize and execution continues to the trigger step.
                        store.queue.put(log)
                        val logMsg = "realtime log --> $item"
                        // The message is built on every call but only written when debugEnabled is
                        // true.
                        if (LogUtil.debugEnabled) {
                            MDLog.w("MUBusinessLog", logMsg)
                        }
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    LogUtil.warn("blocking queue reached to maxSize " + store.maxSize + " waiting...")
                }

                // Start the periodic upload task, or wake it up if it is already running
                synchronized(manager) {
                    var hasData = false
                    LogUtil.ensureInitialized()
                    // Only allowBackgroundUpload sets hasData; when it is false the code just
                    // requires foregroundProvider to be non-null and hasData stays false, so that
                    // path ends in the background warning.
                    if (!manager.allowBackgroundUpload) {
                        Objects.requireNonNull(LogUtil.foregroundProvider)
                    } else {
                        hasData = true
                    }
                    if (hasData) {
                        if (!store.queue.isEmpty()) {
                            if (!manager.isUploading) {
                                LogUtil.info("tryTriggerUpload --->  start upload task")
                                // Passes an initial 0 and store.intervalSeconds with
                                // TimeUnit.SECONDS, and keeps the returned handle in
                                // scheduledUpload.
                                manager.scheduledUpload = TaskScheduler.schedule(manager.UploadTask(), 0, store.intervalSeconds.toLong(), TimeUnit.SECONDS)
                            } else {
                                LogUtil.info("queue has data, notify fixed rate task")
                                // notifyAll must be called while holding manager.lock, otherwise
                                // it throws IllegalMonitorStateException; it wakes every thread
                                // waiting on that lock.
                                synchronized(manager.lock) { (manager.lock as Object).notifyAll() }
                            }
                        } else {
                            LogUtil.warn("tryTriggerUpload --->  record array is null")
                        }
                    } else {
                        LogUtil.ensureInitialized()
                        LogUtil.warn("tryTriggerUpload but app background")
                    }
                }
            }
            1 -> {
                val act = target as Act
                val block = param as () -> Unit
                // The sound is played before the block runs.
                ClickSound.playClickSound(act)
                block()
            }
            else -> {
                val act = target as BotChatAct
                val messages = param as List<BotMessageNode>
                act.viewModel.receiveState.post("received")
                // last() throws NoSuchElementException when the list is empty.
                val message = messages.last()
                act.showMessage(message, false, false)
            }
        }
    }
}
