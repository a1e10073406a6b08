/*
 * Singleton that fetches the foul-word lists from the service and returns them with every entry in
 * both the exact and contains lists lowercased.
 */
package app.core

import java.util.Locale
import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.FoulWords

object FoulWordsFetcher : ApiCaller() {
    val instance: FoulWordsFetcher get() = this

    /**
     * Built once, when the object is first accessed.
     */
    val repository: FoulWordsService = RetrofitServiceFactory.create(FoulWordsService::class.java)

    suspend fun fetchFoulWords(): FoulWords {
        return executeCall(repository.foulWordsRequest())
            .let {
                // copy leaves all other fields unchanged; lowercasing uses the device's default
                // locale, so for example "Bad" is stored as "bad".
                it.copy(exact = it.exact.map { word -> word.lowercase(Locale.getDefault()) },
                    contains = it.contains.map { word -> word.lowercase(Locale.getDefault()) })

            }
    }

}
