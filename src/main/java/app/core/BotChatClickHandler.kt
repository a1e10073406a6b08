package app.core

import android.view.View

import kotlin.collections.hashMapOf

import meow.world.hello.R

import dramero.world.android.viewmodel.botchat.BotChatAct

/**
 * Mode 0 handles a like click with a View argument. Any other mode handles a delete result with a
 * Boolean argument.
 */
class BotChatClickHandler : ActionCallback {

    constructor(activity: BotChatAct, mode: Int) {
        this.activity = activity
        this.mode = mode
    }

    override fun call(o: Any) {

        when (mode) {
            0 -> {
                val act = activity
                val view = o as View
                val viewModel = act.viewModel()
                val characterId = act.characterId

                val onSuccess = LikeResultHandler(act)
                val onFail = NetworkErrorToaster

                if (characterId != null) {
                    // Only a liked value of false sends a like. A value of true or null sends an
                    // unlike.
                    val followed = viewModel.liked.value == false
                    val liveData = if (followed) {
                        val repository = AppState.characterRepo()
                        LiveDataBuilder.build(IoDispatcher2.io, LikeCharacterCall(characterId, repository, null))
                    } else {
                        val repository = AppState.characterRepo()
                        LiveDataBuilder.build(IoDispatcher2.io, UnlikeCharacterCoroutine(characterId, repository, null))
                    }

                    // The same flag goes to the result callback along with both handlers.
                    val resultCallback = ResultCallback3(onSuccess, viewModel, followed, onFail)

                    liveData.observe(act, CallbackAdapter(resultCallback, 2))
                }
                // Tracked on every click, even when characterId is null and no request is sent.
                AppState.tracker().trackEvent("e_chatbot_like", hashMapOf<String, String>("entrance" to "chat"))
            }

            else -> {
                val act = activity
                // A non-Boolean argument throws ClassCastException here. The value itself is not
                // read.
                o as Boolean
                act.dismissLoading()
                ToastUtils.show(R.string.MEOW_CHARACTER_DELETE_TIP)
                act.finish()
            }
        }

    }

    val activity: BotChatAct
    val mode: Int
}
