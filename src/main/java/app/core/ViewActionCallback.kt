/*
 * Dispatches a one-value action by kind: dismissing a dialog, starting a diamonds reset, finishing
 * the author or explore detail screens, querying a tapped conversation, opening the card tab, or
 * sharing the app. target is cast per kind, and any kind above 5 is taken to be the settings
 * screen.
 */
package app.core

import dramero.world.android.network.datakt.conversation.DrameRoPlay
import dramero.world.android.viewmodel.botchat.ui.ChatBotResetConfirmView
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct
import dramero.world.android.viewmodel.community.explore.ExploreDetailAct
import dramero.world.android.viewmodel.main.TabBar
import dramero.world.android.viewmodel.me.settings.SettingsAct

class ViewActionCallback(@JvmField val target: Any, @JvmField val kind: Int) : ActionCallback3<Any?> {


    override fun call(value: Any?) {
        when (kind) {
            0 -> {
                target as CommonDialogFragment
                target.dismiss()
            }

            1 -> {
                target as ChatBotResetConfirmView
                // Nothing happens if no reset action is set; the ad type is passed empty.
                target.resetAction?.invoke("diamonds", "")
            }

            2 -> {
                target as AuthorDetailAct
                target.finish()
            }

            3 -> {
                target as ExploreDetailAct
                target.finish()
            }

            4 -> {
                target as ConversationListFragment
                // A null play is ignored. Otherwise the conversation is queried for the fragment's
                // activity, and the result goes to PlayCardCallback with that play.
                val play = value as DrameRoPlay?
                if (play != null) {
                    val viewModel = target.viewModel
                    val conversationId = play.conversationId
                    val owner = target.act
                    viewModel.queryConversation(conversationId, owner, PlayCardCallback(target, play, 0))
                }
            }
            5 -> {
                target as TabBar
                target.listener.onTabClick(HomeTab.Card)
            }
            else -> {
                target as SettingsAct
                target.viewModel.shareApp(target)
            }
        }
    }
}
