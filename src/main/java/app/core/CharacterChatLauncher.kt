/*
 * Handles a character chosen on the UGC preview screen. If the character has an id, the code asks
 * ugcApi to prepare a chat and observes the result on the activity, routing it to
 * OpenBotChatAction on success or CharacterFailCallback on failure. Without an id, it only
 * dismisses the progress dialog. A null character does nothing.
 */
package app.core

import kotlin.jvm.functions.Function1
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.ugc.preview.UgcPreviewAct

class CharacterChatLauncher(val act: UgcPreviewAct) : Function1<Character?, Unit> {
    override fun invoke(character: Character?) {
        if (character != null) {
            val it: Character = character
            val act: UgcPreviewAct = this.act
            val first: String? = it.id
            // unit is null only when the id is missing, and that case triggers the dialog
            // dismissal below.
            val unit: Unit? = if (first != null) {
                // A missing classId is sent as 0.
                val classId: Int = it.classId ?: 0
                val suc = OpenBotChatAction(act, it)
                val fail = CharacterFailCallback(act)
                val data = AppState.ugcApi.prepareChat(first, "", classId)
                data.observe(act, ResultObserver(CharacterResultObserver(suc, fail), 6))
                Unit
            } else {
                null
            }
            if (unit == null) {
                act.dismissProgressDialog()
            }
            // The event is logged even without an id; missing bot or task ids are sent as empty
            // strings.
            val trackLogger: EventTracker = AppState.track
            val chatBotId: String = it.chatBotId ?: ""
            val taskId: String = act.viewModel.draftData?.taskId ?: ""
            trackLogger.trackEvent("e_ugc_preview_chat", hashMapOf("botid" to chatBotId, "taskid" to taskId))
        }
    }
}
