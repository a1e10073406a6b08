package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dramero.world.android.network.datakt.ShareBonusStatus
import kotlinx.coroutines.Dispatchers

/**
 * The settings page's state: the share bonus status, loaded when the page opens; data is the same
 * value for the page to show. A failed load leaves it unset.
 */
class SettingsViewModel : ViewModel() {
    val shareBonusStatus = MutableLiveData<ShareBonusStatus?>()

    val data: LiveData<ShareBonusStatus?>
        get() = shareBonusStatus

    init {
        LiveDataBuilder.build(Dispatchers.IO) { ShareBonusFetcher().invoke() }.observeForever { result ->
            if (result.isSuccess) shareBonusStatus.value = result.getOrNull()
        }
    }
}
