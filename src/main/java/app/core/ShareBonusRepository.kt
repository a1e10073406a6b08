/*
 * Fetches share-bonus status from two endpoints of a Retrofit-created API, unwrapping each
 * response's data and throwing NullPointerException if it is null.
 */
package app.core

import dramero.world.android.network.datakt.ShareBonusEnvelop
import dramero.world.android.network.datakt.ShareBonusStatus

object ShareBonusRepository : SwipeCardPrefs() {

    val api = RetrofitServiceFactory.create(ShareBonusApi::class.java)

    suspend fun fetchPrimaryStatus(): ShareBonusStatus =
        executeCall(api.primaryRequest()).data!!

    suspend fun fetchSecondaryStatus(): ShareBonusStatus =
        executeCall(api.secondaryRequest()).data!!
}
