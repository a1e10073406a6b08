/*
 * Reacts to four UI events: showing a bot from the plot shelf, enabling the nickname continue
 * button, opening the configured Discord channel, and loading tags into a tag chooser.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.botchat.plotshelf.PlotTheaterShelfView
import dramero.world.android.viewmodel.edit.EditNicknameAct
import dramero.world.android.viewmodel.ugc.prompt.widget.ChooseTagsView

/**
 * One class serves several targets: type picks the branch and fixes what target and arg must be,
 * so a mismatched pair throws ClassCastException.
 * (type 0, the ad signals' error sink, stands in DispatchCallbackInternals.)
 */
class DispatchCallback(
    val target: Any,
    val type: Int,
) : ActionCallback3<Any?> {
    override fun call(arg: Any?) {
        when (type) {
            // This branch ignores arg.
            1 -> {
                (target as PlotTheaterShelfView).onShowBot()
            }

            2 -> {
                val act = target as EditNicknameAct
                val continueView = act.binding.nicknameContinueBtn as CommonContinueView
                // arg must be a CharSequence; trimming disables the button for whitespace-only
                // input such as "  ", while "ab " enables it.
                continueView.setButtonEnabled(!TextUtils.isEmpty((arg as CharSequence).trim()))
            }

            3 -> {
                val fragment = target as RelationFragment
                // Without a config or a discord section, the tap does nothing.
                val config = AppState.cfgs.getCfg()?.discord
                if (config != null) {
                    val context: Context = fragment.act
                    val discordChannelURL = config.discordChannelURL
                    // Any exception while parsing the address or starting the activity, such as no
                    // app able to view it, is caught, and the tap then does nothing more.
                    try {
                        val uri = Uri.parse(discordChannelURL).buildUpon().build()
                        val intent = Intent(Intent.ACTION_VIEW).setData(uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }

            else -> {
                // Types other than 1 to 3 reach this branch and need a ChooseTagsView target.
                ChooseTagsView.loadTags(target as ChooseTagsView)
            }
        }
    }
}
