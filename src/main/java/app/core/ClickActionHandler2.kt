/*
 * Runs one of three click actions on a target picked by kind: 0 fires the bot chat adapter's empty
 * action, 1 tracks a back event and closes the match screen, and any other kind opens the prompt
 * editor from the image creation screen.
 */
package app.core

import android.content.Intent
import android.os.Parcelable
import android.view.View
import dramero.world.android.viewmodel.match.MatchCharacterAct
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct
import dramero.world.android.viewmodel.ugc.prompt.UGCCreatePromptAct

class ClickActionHandler2(
    private val target: Any,
    private val kind: Int
) : ActionCallback3<Any?> {

    override fun call(param: Any?) {
        when (kind) {
            0 -> {
                // ChatBotAdapter onEmptyAction
                val adapter = target as BotChatAdapter
                val view = param as View?
                adapter.onEmptyAction?.invoke()
            }
            1 -> {
                // MatchCharacterAct back button
                val act = target as MatchCharacterAct
                val view = param as View?
                EventTracker.trackEventByName(AppState.getTrack(), "e_match_back_button")
                act.finish()
            }
            else -> {
                // Opens the prompt editor without a draft and closes this screen
                val act = target as UgcCreateImageAct
                val text = param as String?
                val intent = Intent(act, UGCCreatePromptAct::class.java)
                // The draft extra is put explicitly as null, so the editor receives the key with
                // no draft value.
                intent.putExtra("ugc_draft_data", null as Parcelable?)
                act.startActivity(intent)
                act.finish()
            }
        }
    }
}
