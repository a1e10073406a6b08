package app.core

import androidx.lifecycle.MutableLiveData

class CommunityModeViewModel : BaseViewModel() {
    val modeHolderLazy = lazy {
        MutableLiveData(mode)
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

    val modeHolder: MutableLiveData<HomeTab>
        get() = modeHolderLazy.value

    val mode: HomeTab
        get() = defaultModeLazy.value

    fun updateMode(tab: HomeTab) {
        modeHolder.value = tab
    }

    /** Opens the place that a navigation intent names: the card tab, the UGC draft flow or the me tab. */
    fun navigate(act: com.dramero.common.android.app.Act, intent: Tab) {
        when (intent) {
            Tab.openCard -> updateMode(HomeTab.Card)
            Tab.createUgc -> UgcDraftDialogs.checkFormalUserThenOpen(act)
            Tab.tabMe -> updateMode(HomeTab.Me)
            else -> {}
        }
    }
}
