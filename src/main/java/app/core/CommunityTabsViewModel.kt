package app.core

import java.util.ArrayList

import kotlin.Pair

import meow.world.hello.R

import dramero.world.android.network.datakt.CommunityCharactersEnvelope

class CommunityTabsViewModel : BaseViewModel() {
    /**
     * Titles are resolved once, when the view model is built, so later string resource changes do
     * not reach this list.
     */
    val tabNames: ArrayList<String> =
        arrayListOf(
            StringResources.getString(R.string.MEOW_COMMUNITY_CHATBOTS_TAB_NAME),
            StringResources.getString(R.string.MEOW_COMMUNITY_LIKES_TAB_NAME)
        )
    var chatBotsEnvelope: CommunityCharactersEnvelope? = null
    var likesEnvelope: CommunityCharactersEnvelope? = null
    val tabVisibility = MutableLiveData<Pair<Boolean, Boolean>>()
}
