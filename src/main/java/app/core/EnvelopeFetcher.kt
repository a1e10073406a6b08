/*
 * Suspends while the Envelope is fetched with the current request params, then hands it to the
 * callback. If the call throws, the callback is never run.
 */
package app.core

import kotlin.Unit
import kotlin.jvm.functions.Function1
import dramero.world.android.network.ApiService
import dramero.world.android.network.datakt.Envelope

class EnvelopeFetcher(private val callback: Function1<Envelope, Unit>) {
    suspend fun fetch() {
        val service: ApiService = Network.service
        val envelope: Envelope = service.fetchEnvelope(Network.requestParams.get())
        callback.invoke(envelope)
    }
}
