/*
 * Handles a bonus-status result: on success it publishes the first entry to the presenter's
 * bonusLiveData only when its activityType is "checkIn"; failures, empty lists and other types
 * publish nothing.
 */
package app.core

import dramero.world.android.network.datakt.BonusStatus

class CheckInBonusHandler(
    private val owner: DailyBonusPresenter
) : (Result<List<BonusStatus>>) -> Unit {

    override fun invoke(value: Result<List<BonusStatus>>) {
        if (MiscHelpers.isResultSuccess(value)) {
            val result = value.getOrNull()
            if (result != null && result.isNotEmpty() && result[0].activityType == "checkIn") {
                owner.bonusLiveData.setValue(result[0])
            }
        }
    }
}
