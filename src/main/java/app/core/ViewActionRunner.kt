/*
 * Runs one of several view actions chosen by kind. Each branch casts the held target and the
 * callback data to the types it expects, so a kind that does not match the target's actual class
 * fails with a ClassCastException. Any kind other than 0 to 5 is treated as a clear click on a
 * ChooseTagsView.
 */
package app.core

import android.content.Intent
import android.text.TextUtils
import android.view.View
import dramero.world.android.network.datakt.StepType
import dramero.world.android.network.datakt.isDateUpgrade
import dramero.world.android.network.datakt.isGreetingAndDateUpgrade
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.botchat.botupgrade.ChatBotUpgradeView
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.me.settings.SettingsAct
import dramero.world.android.viewmodel.ugc.prompt.widget.ChooseTagsView

class ViewActionRunner(private val target: Any?, private val kind: Int) : ActionCallback3<Any?> {

    override fun call(data2: Any?) {
        val target = target
        when (kind) {
            // Enables the nickname continue button only while the text is non-null and non-empty,
            // because TextUtils.isEmpty treats null as empty.
            0 -> {
                target as NicknameFragment
                data2 as CharSequence?

                val isNotEmpty = !TextUtils.isEmpty(data2)
                target.binding.nicknameContinueBtn.setButtonEnabled(isNotEmpty)
            }
            1 -> {
                target as ChatBotUpgradeView
                data2 as View?

                val isUpgrade = target.resourcePack?.isGreetingAndDateUpgrade() == true
                if (!isUpgrade) {
                    val isDateUp = target.resourcePack?.isDateUpgrade() == true
                    if (!isDateUp) {
                        ViewHelper.setVisible(target, false)
                        AppState.track.trackEventByName("e_message_intimacy_pop_click")
                        return
                    }
                }
                val data = target.senceData
                val action = target.intoPlotAction
                if (data != null && action != null) {
                    action(data)
                }
                ViewHelper.setVisible(target, false)

                AppState.track.trackEventByName("e_message_intimacy_pop_click")
            }
            2 -> {
                target as ChatAct
                data2 as View

                ClickSound.playClickSound(data2)
                target.onAvatarClick()
            }
            3 -> {
                target as (Any?) -> Unit

                target(data2)
            }
            4 -> {
                target as RelationFragment
                data2 as View?

                val context = target.act()
                context.startActivity(Intent(context, SettingsAct::class.java))
            }
            5 -> {
                target as GenerateAvatarDialog
                data2 as String?
                if (data2.isNullOrEmpty()) {
                    return
                }
                target.viewModel.draftData?.apply {
                    avatarSmall = data2
                }
                target.viewModel.switchStep(StepType.PROMPT)
                // The dialog is dismissed only while its owner activity reports active, but
                // completeCrop receives the string either way.
                if (target.ownerAct.isActive()) {
                    target.dismiss()
                }
                target.completeCrop.call(data2)
            }
            else -> {
                target as ChooseTagsView
                data2 as View?

                ChooseTagsView.onClearClick(target)
            }
        }
    }
}
