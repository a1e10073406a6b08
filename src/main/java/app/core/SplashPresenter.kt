/*
 * Handles app start from the splash screen. It records a page view, refreshes payment data,
 * decodes any push message carried in the launch intent's extras, logs a push-click event and then
 * opens the main screen. For a character-recall push addressed to the current user, it also sends
 * a recall verification. Navigation always happens at the end, whatever the push contains.
 */
package app.core

import android.os.BaseBundle
import android.text.TextUtils
import com.google.gson.Gson
import com.dramero.common.android.app.Act
import dramero.world.android.network.datakt.PlayPushMsg
import dramero.world.android.network.datakt.RecallVerify
import dramero.world.android.viewmodel.main.MainAct

class SplashPresenter : BaseViewModel() {
    val tag = "SplashActViewModel"

    fun handlePushIntent(activity: Act, cid: String) {
        AppState.track.let {
            EventTracker.trackPageViewByName(it, "app_start")
        }
        AppState.payRepo.refresh()
        
        val extras: BaseBundle? = activity.intent.extras
        // Only String extras are copied, so extras of any other type play no part in parsing the
        // push.
        val map = HashMap<String, Any>()
        if (extras != null) {
            for (it in extras.keySet()) {
                val value = extras.get(it)
                if (value is String) {
                    map[it] = value
                }
            }
        }
        val pushMessage = ApiClientHolder.instance.parsePush(map)
        pushMessage?.let {
            it.toString()
            // Recall pushes carry a JSON payload in value, while every other intent logs only the
            // message id.
            if (it.intent == PushMessageType.recall_v1_character) {
                val playPushStr = it.value
                var playPush: PlayPushMsg? = null
                if (playPushStr != null) {
                    val gson = Gson()
                    // A malformed payload is logged and leaves playPush null, which skips both the
                    // click event and the verification below.
                    try {
                        playPush = gson.fromJson(playPushStr.toString(), PlayPushMsg::class.java)
                    } catch (e: Exception) {
                        ImageCodecUtils.logError("XC_init", "fromJson error, msg is ${e.message}")
                    }
                }
                playPush?.let { msg ->
                    AppState.track.trackEvent(
                        "e_push_click", hashMapOf(
                            "msgId" to pushMessage.gid,
                            "gender" to (msg.characterGender ?: ""),
                            "characterId" to (msg.characterId ?: ""),
                        )
                    )
                    // Verification needs a non-empty push userId equal to cid and a character id;
                    // for example, a push for another user logs the click but sends no
                    // verification.
                    if (!TextUtils.isEmpty(pushMessage.userId)
                        && pushMessage.userId == cid
                        && msg.characterId != null
                    ) {
                        AppState.character.recallVerify(
                            RecallVerify(
                                msgId = pushMessage.gid,
                                type = pushMessage.intent.toString(),
                                characterId = msg.characterId
                            )
                        )
                    }
                }
            } else {
                AppState.track.trackEvent("e_push_click", hashMapOf("msgId" to pushMessage.gid))
            }
        }
        
        // Intent data, such as a deep-link URI, is forwarded to the main screen; without it the
        // main screen starts with no data.
        if (activity.intent != null && activity.intent.data != null) {
            MainAct.Navigator.start(activity, data = activity.intent.data)
        } else {
            MainAct.Navigator.start(activity)
        }
    }
}
