package dramero.world.android.viewmodel.register

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.core.AndroidIdProvider
import app.core.AppState
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.TestServer
import java.time.Duration

/** Runs the app's screens as Android would: drives the paused main looper and starts what they start. */
object SignInDriver {
    val app get() = RuntimeEnvironment.getApplication()

    fun pointAtServer() {
        TestServer.pointAppAt(app)
    }

    private val shown = mutableListOf<ActivityController<out Activity>>()

    private var kept: Pair<String?, String?>? = null

    /**
     * A device of its own, until [restoreDevice]: the guest account that the server keys by the
     * device's id is new. (The id provider outlives one test.)
     */
    fun freshDevice(androidId: String) {
        val ids = AndroidIdProvider.instance ?: AppState.eventBus
        kept = ids.androidId to ids.cachedUuid
        ids.androidId = androidId
        ids.cachedUuid = null
    }

    fun restoreDevice() {
        val (androidId, uuid) = kept ?: return
        AndroidIdProvider.instance?.let { it.androidId = androidId; it.cachedUuid = uuid }
        kept = null
    }

    /** Idles until [done] holds or [ms] pass; a finished activity is destroyed, as Android does. */
    fun idleUntil(ms: Long = 15_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shown.filter { it.get().isFinishing }.forEach { shown.remove(it); it.pause().stop().destroy() }
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The next activity that [act] (or anything in the app) starts, within [ms]. */
    fun nextStarted(act: Activity, ms: Long = 15_000): Intent? {
        var next: Intent? = null
        idleUntil(ms) { next = shadowOf(act).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        return next
    }

    /** The start of a [type] screen within [ms], passing over other starts (MainAct opens some). */
    fun started(type: Class<out Activity>, ms: Long = 15_000): Intent? {
        var hit: Intent? = null
        idleUntil(ms) { hit = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }; hit != null }
        return hit
    }

    /**
     * Creates and shows the activity that [intent] names, as Android does for a started intent, and
     * lets half a second pass: the app's click listeners drop a click within 500 ms of uptime 0.
     */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().also { shown.add(it) }.get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) }
    }
}
