/*
 * Issues conversation play calls through one shared ConversationApi: deletePlay posts to a path
 * built from the play id, and fetchScenes appends the caller's raw query string.
 */
package app.core

import dramero.world.android.network.datakt.ConversationDeleteEnvelop
import dramero.world.android.network.datakt.ConversationScenesEnvelop

object ConversationRepository : SwipeCardPrefs() {
    @JvmField
    val api: ConversationApi = RetrofitServiceFactory.create(ConversationApi::class.java)

    suspend fun deletePlay(playId: String): ConversationDeleteEnvelop = executeCall(api.post("/v1/plays/$playId/delete"))

    suspend fun fetchScenes(query: String): ConversationScenesEnvelop = executeCall(api.get("/v1/plays?$query"))
}
