package app.core

import io.flutter.plugins.sharedpreferences.Messages
import org.json.JSONException
import android.util.Log
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.google.firebase.abt.AbtException
import app.core.az2
import app.core.fa1
import app.core.fa4
import app.core.sd0
import app.core.sl
import app.core.su9
import app.core.ya4

/**
 * 多接口回调实现，按 delegate 的实际类型处理：
 * 1. sl.d - Flutter 消息回调，写入 long 值到 SharedPreferences
 * 2. RefreshCallback - 下拉刷新回调
 * 3. az2 - 远程配置激活完成后的回调
 */
class MultiCallbackHandler(val delegate: Any) :
    OnRefreshListener,
    sl.d<Any?>,
    az2<sd0, Boolean> {

    /**
     * Flutter 消息回调：写入 long 值并回复结果
     */
    override fun b(message: Any?, reply: sl.e<Any?>) {
        // Each callback casts delegate to its own expected type. A callback whose type does not
        // match the delegate throws ClassCastException.
        val prefsApi = delegate as Messages.a
        var result = ArrayList<Any?>()
        // This expects args[0] as a String key and args[1] as a Number. A null number fails at !!
        // and is replied as an error.
        val args = message as ArrayList<Any?>
        val key = args[0] as String
        val number = args[1] as Number?
        try {
            val newValue = number?.toLong()
            val success = (prefsApi as io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin).a.edit().putLong(key, newValue!!).commit()
            result.add(0, success)
        } catch (exception: Throwable) {
            // The error list replaces the result, so reply always receives exactly one outcome.
            result = Messages.a(exception)
        }
        reply.d(result)
    }

    /**
     * 下拉刷新回调
     */
    override fun onRefresh(layout: RefreshLayout) {
        val fragment = delegate as UgcCharacterListFragment
        fragment.helper.forwardValue(LoadState.LoadStateNotLoading(false))
        fragment.loadPage(false)
    }

    /**
     * 配置激活完成后的回调
     */
    override fun then(task: fa4<sd0>): Boolean {
        val manager = delegate as fa1
        var isOperationSuccessful = false
        // Only a successful task clears the caches and updates experiments. Otherwise false is
        // returned and nothing is touched.
        if (task.o()) {
            // 清空缓存
            val cacheManager = manager.c
            synchronized(cacheManager) {
                cacheManager.c = ya4.e(null) as su9
            }
            val diskPersistence = cacheManager.b
            synchronized(diskPersistence) {
                diskPersistence.a.deleteFile(diskPersistence.b)
            }

            // Firebase A/B Testing handling
            val fetchedConfig = task.k()
            // A null payload is only logged, and the method still returns true.
            if (fetchedConfig == null) {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            } else {
                val experimentPayload = fetchedConfig.d
                if (manager.a != null) {
                    // Parse and update errors are logged and swallowed, so they do not change the
                    // true result.
                    try {
                        val experiments = fa1.b(experimentPayload)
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
