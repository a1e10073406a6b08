/*
 * Fetches the check-in bonus list for the info and wraps it, even when null, in a success Result;
 * exceptions propagate.
 */
package app.core

import dramero.world.android.network.datakt.CheckInInfo

class CheckInInfoFetcher(val info: CheckInInfo) {
    suspend fun fetch(): Result<List<*>?> {
        val list = BonusRepository.instance.fetchCheckInBonus(info) as List<*>?
        return Result.success(list)
    }
}
