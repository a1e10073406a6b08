package app.core

import androidx.lifecycle.MutableLiveData

class CommunityModeViewModel : BaseViewModel() {
    val modeHolderLazy = lazy {
        MutableLiveData(getMode())
    }
    val defaultModeLazy = lazy {
        val data = AppState.cfgs.getCfg()
        // Missing config and an unset flag both default to Community. Only an explicit false picks
        // Card.
        if (data?.defaultToCommunity != false) {
            HomeTab.Community
        } else {
            HomeTab.Card
        }
    }

    init {
        // created but never kept
        MutableLiveData<Any?>()
    }

    fun getModeHolder(): MutableLiveData<HomeTab> = modeHolderLazy.value

    fun getMode(): HomeTab = defaultModeLazy.value
}
