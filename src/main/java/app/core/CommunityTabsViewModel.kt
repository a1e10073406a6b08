package app.core

import androidx.lifecycle.LifecycleOwner
import com.dramero.common.android.app.Act
import com.google.gson.JsonObject
import dramero.world.android.flutter.FlutterMainActivity
import androidx.lifecycle.MutableLiveData
import java.util.ArrayList

import kotlin.Pair

import meow.world.hello.R

import dramero.world.android.network.datakt.CommunityAuthorData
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
    /** The page of the author's characters loaded last, whichever tab asked for it. */
    var currentEnvelope: CommunityCharactersEnvelope? = null
    /** The shown creator's follow state: (changed since the page was loaded, followed). */
    val followState = MutableState<Pair<Boolean, Boolean>>()

    /** Loads the creator's profile (GET /v1/users/{publicId}); a missing publicId loads nothing. */
    fun setupMe(owner: LifecycleOwner, publicId: String?, onSuccess: (CommunityAuthorData?) -> Unit, onFailure: (Throwable) -> Unit) {
        publicId ?: return
        LiveDataBuilder.build(IoDispatcher2.io) {
            Result.success(ApiHolder.caller.executeCall(ApiHolder.service.author("/v1/users/$publicId")))
        }.observe(owner) { result -> result.fold({ onSuccess(it.data) }, onFailure) }
    }

    /**
     * Opens the Flutter report page for the creator, for a result under requestCode: a report
     * sent (RESULT_OK) then unfollows and leaves the page (AuthorDetailAct.onActivityResult).
     */
    fun report(act: Act, publicId: String?, requestCode: Int) {
        val params = JsonObject()
        params.addProperty("public_id", publicId)
        FlutterMainActivity.Launcher().launch(act, FlutterChannel.REPORT_USER, FlutterMethod.SEND_USER_ID, params.toString(), requestCode)
    }

    /** Unfollows the creator (after a report), then runs [then] whatever the outcome. */
    fun doAfterUnfollow(owner: LifecycleOwner, publicId: String?, then: () -> Unit) {
        if (publicId == null) {
            then()
            return
        }
        AppState.communityRepo.unfollow(publicId).observe(owner) { then() }
    }
}
