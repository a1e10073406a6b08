/*
 * Routes one click to a handler chosen by kind, casting the stored target to the type that branch
 * expects. Kinds 0 and 1 play a click sound and open a chat row's user card. Kind 2 likes or
 * unlikes a character on the IO dispatcher and watches the result from the detail screen. Kind 3
 * opens that screen from a feed row, kind 4 forwards the argument to a plain function, and any
 * other value drives the avatar dialog. A kind paired with the wrong target type throws
 * ClassCastException.
 */
package app.core

import android.view.View
import dramero.world.android.network.datakt.StepType
import dramero.world.android.viewmodel.botchat.adapter.BotChatLeftTextItemView
import dramero.world.android.viewmodel.chat.adapter.ChatLeftItemTextView
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.community.follow.adapter.FollowingFeedItemView
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class ClickDispatcher2(
    val target: Any,
    val kind: Int
) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        when (kind) {
            0 -> {
                val self = target as BotChatLeftTextItemView
                // Throws if the argument is null or not a View, before any sound plays.
                view as View
                ClickSound.playClickSound(view)
                // With no callback set, the click only plays the sound.
                self.showUserCardCallback?.invoke()
            }

            1 -> {
                val self = target as ChatLeftItemTextView
                view as View
                ClickSound.playClickSound(view)
                self.userCardCallback?.invoke()
            }

            2 -> {
                val self = target as CharacterDetailAct
                val data = self.character
                if (data != null) {
                    val vm = self.viewModel
                    val botId = data.chatBotId
                    if (botId != null) {
                        // A null like state makes like false, so the unlike call is sent.
                        val likeState = vm.likeState.value

                        // Like when the current state says not liked, otherwise unlike
                        val like = likeState != null && !likeState.second
                        // Either branch yields a LiveData that runs the request on the IO
                        // dispatcher and emits a Result that is folded below.
                        val callback = if (like) {
                            LiveDataBuilder.build(AppDispatchers.io) {
                                LikeCharacterCall(botId, AppState.character).run()
                            }
                        } else {
                            LiveDataBuilder.build(AppDispatchers.io) {
                                unlikeCharacter(botId, AppState.character)
                            }
                        }

                        // A success marks the page changed (the shown state and count follow the
                        // like or unlike that the call publishes); a failure is shown by the page.
                        callback.observe(self) { result ->
                            result.fold({
                                self.resultChanged = true
                            }, { self.handleError(it, false) })
                        }
                    }
                }

                // Tracked on every kind-2 click, even when the character or its bot id is null and
                // no request is sent.
                AppState.track.trackEvent(
                    "e_chatbot_like", hashMapOf(
                        "entrance" to "details"
                    )
                )

            }

            3 -> {
                val self = target as FollowingFeedItemView
                val feed = self.feed
                // Without a feed, neither navigation nor tracking happens.
                feed ?: return
                CharacterDetailAct.launcher.startWithoutResult(
                    self.context,
                    feed.character,
                    "following_view"
                )

                // A null character is tracked with botid "".
                AppState.track.trackEvent(
                    "e_community_bots_click", hashMapOf(
                        "botid" to (feed.character?.chatBotId ?: "")
                    )
                )
            }

            4 -> {
                // Unchecked cast; the argument is passed through as-is, null included.
                val self = target as (Any?) -> Unit
                self(view)
            }

            else -> {
                val self = target as GenerateAvatarDialog
                val viewModel = self.viewModel
                // While processing, only the image page's view model moves on to the prompt step;
                // any other view model ignores the click.
                if (viewModel.currentState == ImageGenerateStatus.PROCESSING) {
                    if (viewModel is AvatarUploadPresenter) {
                        AppState.track.trackEvent("e_ugc_image_generate_next_click")
                        viewModel.setStep(StepType.PROMPT)
                        UGCCreatePromptAct.launcher.start(self.ownerAct, null)
                        self.dismiss()
                        // Order: launch the prompt screen, close the dialog, then finish its host
                        // activity.
                        self.ownerAct.finish()
                    }
                } else {
                    // Tracked even when canRegenerate refuses.
                    AppState.track.trackEvent("e_ugc_image_regenerate_click")
                    if (viewModel.canRegenerate()) {
                        // A null draft skips the clearing, but regeneration still starts.
                        viewModel.draftData
                            ?.also { draft ->
                                draft.avatarSmall = ""
                                draft.avatar = ""
                            }
                        viewModel.regenerate(
                            self.ownerAct,
                            ActionDispatcher3(self, 3)
                        )
                    }
                }
            }
        }
    }
}
