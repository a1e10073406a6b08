package app.core

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dramero.world.android.network.datakt.ShareBonusStatus
import kotlinx.coroutines.Dispatchers
import com.dramero.common.android.app.Act
import meow.world.hello.R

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

    /** Opens the share sheet with the app's store link and records the share (/v1/bonus/share) for the bonus. */
    fun shareApp(act: Act) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + act.packageName)
        act.startActivity(Intent.createChooser(send, act.getString(R.string.DRAMERO_ME_ITEM_SHARE)))
        LiveDataBuilder.build(Dispatchers.IO) { runCatching { ShareBonusRepository.fetchPrimaryStatus() } }.observe(act) { result ->
            if (result.isSuccess) shareBonusStatus.value = result.getOrNull()
        }
    }
}
