/*
 * Reacts to an intimacy upgrade pair while the view model's upgrade flag is true. It shows the
 * upgrade popup for the resource pack in the pair's second element, sends matching greeting or
 * plot messages, records tracking events and posts a follow-up action to the root view. The
 * popup's date and greeting parts are hidden first and then shown by upgrade kind, so a combined
 * upgrade shows both and any other pack shows neither.
 */
package app.core

import dramero.world.android.network.datakt.ChatBotIntimacyResourcePack
import dramero.world.android.network.datakt.isDateUpgrade
import dramero.world.android.network.datakt.isGreetingAndDateUpgrade
import dramero.world.android.network.datakt.isGreetingUpgrade
import dramero.world.android.network.datakt.isUpgrade
import dramero.world.android.viewmodel.botchat.BotChatAct

class IntimacyUpgradeHandler(private val activity: BotChatAct) :
    Function1<Pair<Any, Any>?, Unit> {
    override fun invoke(pair: Pair<Any, Any>?) {
        // Proceeds only when upgradeVisible holds true, and null or false skips everything.
        if (activity.viewModel.upgradeVisible.value != null && activity.viewModel.upgradeVisible.value != false) {
            // The pair must be non-null and its second element a resource pack, or this throws.
            val second = pair!!.second as ChatBotIntimacyResourcePack
            // Finds the plot whose id matches the pack's plotId; it is null when the plot list is
            // missing or nothing matches, and that null is still bound to the view.
            val valueOrNull = activity.viewModel.plotList.value?.second?.data?.plotInfo?.firstOrNull {
                it.plotId == second.plotId
            }
            val upgradeView = activity.upgradeView
            if (upgradeView != null) {
                val botIdOrEmpty = activity.botId ?: ""
                // Hiding all three parts first clears whatever a previous upgrade left visible.
                ViewHelper.setVisible(upgradeView.binding.dateView, false)
                ViewHelper.setVisible(upgradeView.binding.greetingText, false)
                ViewHelper.setVisible(upgradeView.binding.extraView, false)
                upgradeView.resourcePack = second
                upgradeView.senceData = valueOrNull
                if (second.isGreetingAndDateUpgrade() == true) {
                    upgradeView.bindData(valueOrNull)
                    val promptGreeting = second.promptGreeting
                    if (promptGreeting != null) {
                        upgradeView.binding.greetingText.text =
                            TextFormatter.instance.format(promptGreeting, false)
                    }
                    ViewHelper.setVisible(upgradeView.binding.greetingText, true)
                    ViewHelper.setVisible(upgradeView.binding.dateView, true)
                } else {
                    if (second.isDateUpgrade() == true) {
                        upgradeView.bindData(valueOrNull)
                        ViewHelper.setVisible(upgradeView.binding.dateView, true)
                    } else if (second.isGreetingUpgrade() == true) {
                        val promptGreeting = second.promptGreeting
                        if (promptGreeting != null) {
                            upgradeView.binding.greetingText.text =
                                TextFormatter.instance.format(promptGreeting, false)
                        }
                        ViewHelper.setVisible(upgradeView.binding.greetingText, true)
                    } else {
                        second.isUpgrade()
                    }
                }
                // The level label is LV. followed by the pack level, so level 3 gives LV.3.
                upgradeView.binding.levelText.text = "LV." + second.level
                ViewHelper.setVisible(upgradeView, true)
                AppState.track.trackPageView(
                    "p_message_intimacy_pop", hashMapOf(
                        kotlin.Pair("rid", botIdOrEmpty),
                        kotlin.Pair("unlock_lv", second.level.toString())
                    )
                )
            }
            // Messages are sent even when the upgrade view is absent: a greeting-and-date pack
            // sends both, a greeting or date pack sends its one part, and other packs send
            // nothing.
            if (second.isGreetingAndDateUpgrade() == true) {
                activity.sendPackGreetings(second, showGreeting = true, showPlot = true)
            } else {
                if (second.isGreetingUpgrade() == true) {
                    activity.sendPackGreetings(second, showGreeting = true, showPlot = false)
                } else if (second.isDateUpgrade() == true) {
                    activity.sendPackGreetings(second, showGreeting = false, showPlot = true)
                }
            }
            AppState.track.trackMetric(
                "e_level_change_occur",
                hashMapOf(
                    kotlin.Pair("uid", AppState.account.userId ?: ""),
                    kotlin.Pair("chatbot_id", activity.botId ?: ""),
                    kotlin.Pair("message_id", activity.adapter.lastValidId())
                )
            )
            // Posting to the root view runs the follow-up action on the main thread after the
            // current UI work.
            activity.binding.root.post(BotChatActionRunnable(activity, 1))
        }
    }
}
