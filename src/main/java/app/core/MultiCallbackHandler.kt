/*
 * Each method casts delegate to the one type it needs. An instance therefore works only for the
 * interface that matches the object it was built with, and a call through any other interface
 * throws ClassCastException.
 */
package app.core

import io.flutter.plugins.sharedpreferences.Messages
import org.json.JSONException
import android.util.Log
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.google.firebase.abt.AbtException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer

/**
 * 多接口回调实现，按 delegate 的实际类型处理：
 * 1. MessageChannel.MessageHandler - Flutter 消息回调，写入 long 值到 SharedPreferences
 * 2. RefreshCallback - 下拉刷新回调
 * 3. Continuation - 远程配置激活完成后的回调
 */
class MultiCallbackHandler(val delegate: Any) :
    OnRefreshListener,
    MessageChannel.MessageHandler<Any?>,
    Continuation<ConfigContainer, Boolean> {

    /**
     * Flutter 消息回调：写入 long 值并回复结果
     */
    override fun onMessage(message: Any?, reply: MessageChannel.ReplyCallback<Any?>) {
        val prefsApi = delegate as Messages.a
        var result = ArrayList<Any?>()
        // The message must be a list with the key at index 0 and a number, possibly null, at index
        // 1; a wrong shape throws here, outside the try, so no reply is sent.
        val args = message as ArrayList<Any?>
        val key = args[0] as String
        val number = args[1] as Number?
        try {
            // A null number fails at the !! below; that exception is caught, and the reply carries
            // the error list built from it instead of a success flag.
            val newValue = number?.toLong()
            // commit writes synchronously and returns whether the write succeeded, and that flag
            // becomes element 0 of the reply.
            val success = (prefsApi as io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin).a.edit().putLong(key, newValue!!).commit()
            result.add(0, success)
        } catch (exception: Throwable) {
            result = Messages.a(exception)
        }
        reply.onReply(result)
    }

    /**
     * 下拉刷新回调
     */
    override fun onRefresh(layout: RefreshLayout) {
        val fragment = delegate as UgcCharacterListFragment
        // The load state is reset to not-loading before the page request is issued.
        fragment.helper.forwardValue(LoadState.LoadStateNotLoading(false))
        fragment.loadPage(false)
    }

    /**
     * 配置激活完成后的回调
     */
    override fun then(task: Task<ConfigContainer>): Boolean {
        val manager = delegate as FirebaseRemoteConfig
        var isOperationSuccessful = false
        // The value returned to the task chain is true only for a successful task; a failed task
        // skips every step below and yields false.
        if (task.isSuccessful) {
            // 清空缓存
            val cacheManager = manager.c
            synchronized(cacheManager) {
                cacheManager.c = Tasks.forResult(null)
            }
            val diskPersistence = cacheManager.b
            synchronized(diskPersistence) {
                diskPersistence.a.deleteFile(diskPersistence.b)
            }

            // Firebase A/B Testing handling
            val fetchedConfig = task.result
            // A null result is only logged and still counts as success.
            if (fetchedConfig == null) {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            } else {
                val experimentPayload = fetchedConfig.d
                if (manager.a != null) {
                    // Parse and update errors are logged and swallowed, so the continuation still
                    // returns true.
                    try {
                        val experiments = FirebaseRemoteConfig.b(experimentPayload)
                        manager.a.c(experiments)
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
            }
            isOperationSuccessful = true
        }
        return isOperationSuccessful
    }
}
