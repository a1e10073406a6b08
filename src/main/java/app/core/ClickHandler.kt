/*
 * Routes one click callback to one of five screen actions, chosen by the kind fixed at
 * construction. Each branch casts target to its screen type and view to View, except kind 2, where
 * view is a Boolean, so a mismatched target and kind throws ClassCastException when clicked. The
 * branches show a toast, open a detail screen, log analytics events, start a share bonus fetch or
 * close the screen.
 */
package app.core

import android.view.View
import meow.world.hello.R
import dramero.world.android.viewmodel.community.common.CharacterCardView
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.me.settings.SettingsAct
import dramero.world.android.viewmodel.preference.PreferenceAct
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct

class ClickHandler(
    private val target: Any,
    private val kind: Int, // 0: CharacterCardView, 1: RelationFragment, 2: SettingsAct, 3: PreferenceAct, else: UgcCreateImageAct
) : ActionCallback3<Any?> {
    override fun call(view: Any?) {
        when (kind) {
            0 -> {
                val v = target as CharacterCardView
                val clickView = view as View
                val character = v.character
                // A card with no character ignores the click.
                if (character != null) {
                    // Rejected characters only get a toast, with no navigation and no tracking
                    // event.
                    if (character.auditStatus == "rejected") {
                        ToastUtils.show(R.string.MEOW_COMMUNITY_CHARACTER_AUDIT_REJECT_TOAST)
                    } else {
                        // The source label is "creator_view_chatbot" when the card's entrance
                        // equals its characterEntrance, otherwise "creator_view_liked".
                        CharacterDetailAct.launcher.startWithoutResult(v.context, character, if (v.entrance == v.characterEntrance) "creator_view_chatbot" else "creator_view_liked")
                        // A missing chatBotId is logged as an empty string, so the event is still
                        // sent.
                        AppState.track.trackEvent("e_creator_bots_click", hashMapOf("botid" to (character.chatBotId ?: ""), "entrance" to v.entrance))
                    }
                }
            }
            1 -> {
                val fragment = target as RelationFragment
                val clickView = view as View
                AppState.track.trackEvent("e_click_ugc_btn", hashMapOf("value" to "me"))
                UgcDraftDialogs.checkFormalUserThenOpen(fragment.act)
            }
            2 -> {
                val act = target as SettingsAct
                // Here the callback value is the checked state, not a View, and this branch never
                // reads it.
                val checked = view as Boolean
                val viewModel = act.viewModel1
                // Guest sessions (device token) never get the share bonus
                if (SessionRepo.getGrantType() != "deviceToken") {
                    // A null status or null reward counts as 0, so the fetch starts only when a
                    // positive reward is pending.
                    if ((viewModel.shareBonusStatus.value?.nextShareReward ?: 0) > 0) {
                        val data = LiveDataBuilder.liveDataCatching(IoDispatcher2.io, { ShareBonusFetcher()() })
                        // The fetch result is observed with AppState as lifecycle owner and passed
                        // to a ShareBonusObserver that holds this viewModel.
                        data.observe(AppState, ObserverAdapter(ShareBonusObserver(viewModel), 2))
                    }
                }
            }
            3 -> {
                val act = target as PreferenceAct
                val clickView = view as View
                act.finish()
            }
            else -> {
                val act = target as UgcCreateImageAct
                val clickView = view as View
                // The exit event is logged before confirmExit runs.
                AnalyticsTracker.trackEventByName(AppState.track, "e_ugc_image_exit")
                act.confirmExit()
            }
        }
    }
}
