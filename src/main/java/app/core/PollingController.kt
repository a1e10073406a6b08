/*
 * Keeps a single RxJava interval subscription that feeds PollingSubscriber every ten seconds while
 * the account is logged in. startPolling stops any polling when the user is logged out, and does
 * nothing while the running flag is set. stopPolling unsubscribes and resets the flag, so a later
 * start can subscribe again.
 */
package app.core

import kotlin.jvm.internal.Lambda
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import dramero.world.android.network.datakt.Envelope

object PollingController {
    @JvmField
    var running = false
    @JvmField
    var subscription: Subscription? = null

    @JvmStatic
    fun startPolling() {
        val isLoggedIn = AppState.account.isLoggedIn()
        // Being logged out also ends an interval that is still active, not just one that is being
        // requested.
        if (!isLoggedIn) {
            stopPolling()
        }
        if (!isLoggedIn) return
        if (running) return

        running = true
        // Disposes of any leftover subscription before replacing it, so an old interval is not
        // left ticking unreferenced.
        subscription?.unsubscribe()
        // Ticks every 10 seconds on the computation scheduler.
        subscription = Observable.interval(10L, 10L, TimeUnit.SECONDS, Schedulers.computation())
            .onBackpressureDrop()
            .subscribe(RxUtils.createWithCallerTrace(PollingSubscriber.instance))
    }

    @JvmStatic
    fun stopPolling() {
        subscription?.unsubscribe()
        running = false
    }

    // Stringifies the envelope and discards the result.
    object EnvelopeConsumer : Lambda<Unit>(1), Function1<Envelope?, Unit> {
        override fun invoke(envelope: Envelope?) {
            envelope.toString()
        }
    }

    // Reads the message and discards it.
    object ErrorLogger : Lambda<Unit>(1), Function1<Exception, Unit> {
        override fun invoke(e: Exception) {
            e.message
        }
    }
}
