/*
 * Handles two kinds of callback from the bot chat screen, chosen by the mode fixed at
 * construction. Mode 0 toggles the like state of the chat's character. It chooses a like or unlike
 * call from the view model's current liked value and runs that call on the IO dispatcher as
 * LiveData. It then observes the result on the activity, so ResultCallback3 handles success, or
 * NetworkErrorToaster reports a failure. Any other mode treats the argument as the outcome of
 * deleting the character: it dismisses the progress dialog and closes the screen on success.
 */
package app.core

import android.view.View

import kotlin.collections.hashMapOf

import meow.world.hello.R

import dramero.world.android.viewmodel.botchat.BotChatAct

class BotChatClickHandler : ActionCallback3<Any?> {

    constructor(activity: BotChatAct, mode: Int) {
        this.activity = activity
        this.mode = mode
    }

    override fun call(o: Any?) {

        when (mode) {
            0 -> {
                val act = activity
                val view = o as View
                val viewModel = act.viewModel
                val characterId = act.botId

                val onSuccess = LikeResultHandler(act)
                val onFail = NetworkErrorToaster

                if (characterId != null) {
                    // A null liked value counts as already liked here, so it sends an unlike. Only
                    // an explicit false sends a like.
                    val followed = viewModel.liked.value == false
                    val liveData = if (followed) {
                        val repository = AppState.character
                        LiveDataBuilder.build(IoDispatcher2.io) { LikeCharacterCall(characterId, repository).run() }
                    } else {
                        val repository = AppState.character
                        LiveDataBuilder.build(IoDispatcher2.io) { unlikeCharacter(characterId, repository) }
                    }

                    val resultCallback = ResultCallback3(onSuccess, viewModel, followed, onFail)

                    // The activity is the lifecycle owner, so the result stops being delivered
                    // once the activity is destroyed.
                    liveData.observe(act) { resultCallback.invoke(it) }
                }
                // Logged on every mode 0 call, even when the bot id is null and no request is
                // made.
                AppState.track.trackEvent("e_chatbot_like", hashMapOf<String, String>("entrance" to "chat"))
            }

            else -> {
                val act = activity
                // A non-Boolean argument throws ClassCastException here. Only a true value shows
                // the tip and closes the screen.
                val deleted = o as Boolean
                act.dismissProgressDialog()
                if (deleted) {
                    ToastUtils.show(R.string.MEOW_CHARACTER_DELETE_TIP)
                    act.finish()
                }
            }
        }

    }

    val activity: BotChatAct
    val mode: Int
}
