package app.core

import android.os.Looper
import com.galravan.mdlog.MDLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScope as WorkScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Global startup work; MKKit setup then runs on the single worker context.
 */
suspend fun WorkScope.appInitCoroutine() {
    // A failure in this block is only logged, so the MKKit setup below still runs.
    try {
        EventHubProvider.get().prepare()

        ConfigContext.setup()

        // AppReadyEvent is posted only after prepare() and ConfigContext.setup() have returned
        // without throwing.
        EventHubProvider.get().post(AppReadyEvent())

        SocialPlusHub.refresh(ProcessUtils.appContext)

    } catch (e: Throwable) {
        MDLog.printErrStackTrace("GlobalEventAdapter", e)
    }


    withContext(MeowApplication.singleWorkerRO) {

        try {

            // A throw here is logged and skips the idle or background scheduling below.
            MKKitManager.instance.initialize()

            val fs = ChatRuntime.instance
            // Either wait for the main looper to go idle or start the work in the background
            if (StartupFlags.deferToIdle)
                // The idle handler is added to the main looper's queue.
                Looper.getMainLooper().queue.addIdleHandler(IdleCallbacks.instance)
            else CoroutineManager.scope.launch(
                context = DispatcherPool.background,
                block = PendingInit(null)
            )


        } catch (e: Throwable) {
            MDLog.printErrStackTrace("MKKit", e)
        }

    }
}

/**
 * The start-up work as the coroutine block that the application launches.
 */
class AppInitCoroutine(private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.appInitCoroutine()
}
