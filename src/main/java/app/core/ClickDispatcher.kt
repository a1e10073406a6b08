/*
 * Routes one click to one of six behaviours picked by the integer action, casting target to the
 * type that branch expects. A target of the wrong type throws ClassCastException. The branches
 * track events and load a rewarded ad, check balance before a purchase, open a creator's page or
 * show a toast, forward the click to a function, finish a screen, or open an avatar crop dialog.
 */
package app.core

import android.content.Intent
import android.view.View
import com.dramero.common.android.app.Act
import meow.world.hello.R
import dramero.world.android.network.datakt.CreatorStatus
import dramero.world.android.viewmodel.botchat.adapter.AdTokenListener
import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftItemImageView
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemImageView
import dramero.world.android.viewmodel.chat.adapter.DiamondPurchaseAction
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.matchusers.MatchesUsersAct
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCImageComponent

/**
 * Click handler whose behaviour is chosen by [action]; [target] is the object the handler works on.
 */
class ClickDispatcher(val target: Any?, val action: Int) : ActionCallback3<Any?> {

    /**
     * Every branch except 3 casts view to View, so a non-View argument throws before any work is
     * done; branch 3 passes it on unchanged.
     */
    override fun call(view: Any?) {
        when (action) {
            0 -> {
                val dataSet = target as BotChatLeftItemImageView
                val view = view as View
                // Without a message the click is ignored entirely, and no event is tracked.
                val message = dataSet.message ?: return

                // A null content is sent as an empty id rather than being left out.
                AppState.track.trackEvent(
                    "e_chatbot_click_image", hashMapOf(
                        "value" to "ad",
                        "id" to (dataSet.content ?: ""),
                        "url" to message.payload
                    )
                )
                val context = dataSet.context
                // The ad is loaded only when the context is an Act; otherwise the click is only
                // tracked.
                if (context is Act) {

                    RewardedAdHelper.setActivity(context)

                    RewardedAdHelper.loadRewardedAd(
                        AdTokenListener(
                            dataSet
                        )
                    )
                }

            }

            1 -> {
                (target as ChatLeftItemImageView)
                val view = view as View
                // The cast statement above smart-casts target, so later lines use it as
                // ChatLeftItemImageView; null data ends the click silently.
                val data = target.data ?: return
                val context = target.context
                if (context is Act) {
                    // The data's timestamp field is what gets passed as the needed balance.
                    MediaPermissionHelper.checkBalance(
                        context,
                        needCheckBalance = true,
                        needBalance = data.timestamp,
                        onEnough = DiamondPurchaseAction(
                            data, target
                        )
                    )
                }
            }

            2 -> {
                val data = target as CharacterDetailAct
                val view = view as View
                // A missing character or creator exits before tracking.
                val character = data.character ?: return
                val creator = character.creator ?: return
                AppState.track.trackEvent(
                    "e_creator_entrance_click", hashMapOf(
                        "rid" to (data.characterId ?: ""),
                        "creatorid" to (creator.userId ?: "")
                    )
                )
                // A creator whose status equals the deleted value gets a toast instead of
                // navigation.
                if (creator.status == CreatorStatus.DELETED.value) {
                    ToastUtils.show(R.string.MEOW_COMMUNITY_DELETED_USER_CLICK_TOAST_TEXT)
                } else {
                    // Both ids are put as extras even when null.
                    val intent = Intent(data, AuthorDetailAct::class.java).apply {
                        putExtra("key_user_id", creator.userId)
                        putExtra("key_public_id", creator.publicId)
                    }
                    data.startActivity(intent)
                }

            }

            3 -> {
                val data = target as (Any?) -> Unit
                // The raw argument is forwarded as is, whether null or any type.
                data(view)
            }

            4 -> {
                val data = target as MatchesUsersAct
                val view = view as View
                data.finish()
            }

            else -> {
                // Any action outside 0 to 4, including negatives, lands here.
                val data = target as ChatBotUGCImageComponent
                val view = view as View
                data.showAvatarCropDialog()
            }
        }
    }
}
