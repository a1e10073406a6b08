/*
 * Singleton over the bonus Retrofit API: each suspend method builds a call, runs it through the
 * inherited executeCall and returns the response's data list, throwing if that data is null.
 */
package app.core

import dramero.world.android.network.ApiCaller
import dramero.world.android.network.datakt.BonusStatus
import dramero.world.android.network.datakt.CheckInInfo
import dramero.world.android.network.datakt.DailBonus

object BonusRepository : ApiCaller() {
    val instance: BonusRepository get() = this

    val api: BonusApi = RetrofitServiceFactory.create(BonusApi::class.java)

    suspend fun fetchBonusStatus(): List<BonusStatus> {
        return executeCall(
            api.bonusStatus()
        ).data!!
    }


    suspend fun fetchDailBonus(): List<DailBonus> {
        // The daily list is always requested with activityType set to checkIn, while the check-in
        // method sends a request the caller builds.
        val dailBonusRequest = CheckInInfo()
        dailBonusRequest.activityType = "checkIn"
        return executeCall(
            api.dailBonus(dailBonusRequest)
        ).data!!
    }

    suspend fun fetchCheckInBonus(dailBonusRequest: CheckInInfo): List<DailBonus> {
        return executeCall(
            api.checkInBonus(
                dailBonusRequest
            )
        ).data!!
    }

}
