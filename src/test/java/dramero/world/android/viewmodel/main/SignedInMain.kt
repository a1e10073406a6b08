package dramero.world.android.viewmodel.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import server.SignedInApp

/** MainAct as the start route opens it for a new user (device [device]) with a complete profile. */
object SignedInMain {
    fun start(device: String): MainAct {
        return SignedInApp.main(device).also { run(2000) }
    }

    /** Runs the main looper for about [ms] of real time, letting network threads answer. */
    fun run(ms: Long) = SignedInApp.idle(ms)

    /** Runs the looper until [done] holds (at most 10 s). */
    fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) run(200)
        return done()
    }

    /** The texts of the shown views under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
