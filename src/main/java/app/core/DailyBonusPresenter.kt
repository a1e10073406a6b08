package app.core

import androidx.lifecycle.ViewModel
import dramero.world.android.network.datakt.BonusStatus
import dramero.world.android.network.datakt.DailBonus

/**
 * The daily bonus of the home screen: today's check-in status, the days of the daily bonus and
 * when its dialog was last shown.
 */
class DailyBonusPresenter : ViewModel() {
    /** Today's check-in bonus, once the server reports one. */
    val bonusLiveData = MutableState<BonusStatus>()

    /** The days of the daily bonus that its dialog shows. */
    val dailyBonuses = MutableState<MutableList<DailBonus>>()

    /** When the daily bonus dialog was last shown to this user; made per user on first use. */
    var lastShown: PersistentValue? = null

    /** Asks the server for the bonus status; a check-in bonus goes to bonusLiveData. */
    fun observeBonus() {
        LiveDataBuilder.liveDataCatching(AppDispatchers.io, { Result.success(BonusRepository.fetchBonusStatus()) })
            .observeForever { CheckInBonusHandler(this).invoke(it) }
    }

    /** Loads the days of the daily bonus into dailyBonuses. */
    fun loadDailyBonuses() {
        LiveDataBuilder.liveDataCatching(AppDispatchers.io, { Result.success(BonusRepository.fetchDailBonus()) })
            .observeForever { result -> result.getOrNull()?.let { dailyBonuses.value = it.toMutableList() } }
    }
}
