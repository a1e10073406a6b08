package app.core

import dramero.world.android.flutter.FlutterManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Start-up work that can wait: it warms the shared Flutter engine on the main thread, so that Flutter pages open at once.
 */
class PendingInit(private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { FlutterManager.ensureFlutterCache(FlutterManager.COMMON_ACT) }
    }
}
