package dramero.world.android.viewmodel.register

import android.app.Activity
import android.content.Intent
import app.core.AndroidIdProvider
import app.core.AppState
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.SignedInApp
import server.TestServer

/** Runs the sign-in screens through SignedInApp (its idle loop and launch): a device of its own, the starts that screens make. */
object SignInDriver {
    val app get() = RuntimeEnvironment.getApplication()

    fun pointAtServer() {
        TestServer.pointAppAt(app)
    }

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

    private val shown = mutableListOf<Activity>()

    /** Idles until [done] holds or [ms] pass; a finished screen is destroyed, as Android does. */
    fun idleUntil(ms: Long = 15_000, done: () -> Boolean): Boolean = SignedInApp.waitFor(ms) {
        shown.filter { it.isFinishing }.forEach { shown.remove(it); InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        true.takeIf { done() }
    } == true

    /** The next activity that [act] (or anything in the app) starts, within [ms]. */
    fun nextStarted(act: Activity, ms: Long = 15_000): Intent? {
        var next: Intent? = null
        idleUntil(ms) { next = shadowOf(act).nextStartedActivity ?: shadowOf(app).nextStartedActivity; next != null }
        return next
    }

    /** Creates and shows the activity that [intent] names, as Android does for a started intent. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T = (SignedInApp.open(intent) as T).also { shown.add(it) }
}
