/*
 * Routes one click callback to one of several screens or views, picked by the integer kind and the
 * target object given at construction. call casts target to the type that kind expects and runs
 * that screen's action. The actions are a gift confirm with tracking, a more-menu, closing a
 * dialog or activity, plot-card actions with a balance check, or exiting a preview. A target that
 * does not match its kind fails at the cast with a ClassCastException.
 */
package app.core

import android.text.TextUtils
import com.dramero.common.android.app.Act
import dramero.world.android.network.datakt.ChatBotSendGiftType
import dramero.world.android.network.datakt.ConsumeStatus
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.botchat.adapter.BotChatPlotItemView
import dramero.world.android.viewmodel.chat.ChatAct
import dramero.world.android.viewmodel.chat.adapter.ChatPlotItemView
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.splash.SplashAct
import dramero.world.android.viewmodel.ugc.preview.UgcPreviewAct

class ClickActionDispatcher(private val target: Any, private val kind: Int) : ActionCallback3<Any?> {

    /**
     * Only kind 6 uses the clicked value v, passing it on to the target function; every other kind
     * ignores it.
     */
    override fun call(v: Any?) {
        when (kind) {
            0 -> {
                val activity = target as BotChatAct
                BotChatAct.Companion
                val sendGiftConfirmViewContainer = AppState.cfgs.getCfg()
                // A missing config or intimacy-gift entry falls back to -1, the value that skips
                // the confirm dialog below.
                val blockedGiftDiamond =
                    sendGiftConfirmViewContainer?.intimacyGift?.blockedGiftDiamond ?: -1L
                if (blockedGiftDiamond != -1L) {
                    activity.sendGiftConfirmView?.showGiftConfirm(
                        activity.botId ?: "",
                        ChatBotSendGiftType.BLOCKED.value,
                        blockedGiftDiamond.toLong(),
                        BlockedGiftSender(activity, blockedGiftDiamond.toLong()),
                        false
                    )
                }
                // The metric is recorded whether or not the dialog was shown, with an empty
                // chatbot_id when botId is null.
                val track = AppState.track
                track.trackMetric(
                    "e_apology_gift_btn_click",
                    hashMapOf(*arrayOf("chatbot_id" to (activity.botId ?: "")))
                )
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val fn = target as (Any?) -> Unit
                SplashAct.initSubscription
                fn(v)
            }
            4 -> {
                val activity = target as CharacterDetailAct
                CharacterDetailAct.launcher
                val showDelete = ReportAction(activity)
                // The report action is offered only when the character's creator differs from the
                // current account; TextUtils.equals treats two nulls as equal, so it is also
                // hidden when both ids are null.
                ChatDialogs.showMoreMenu(
                    activity,
                    null,
                    if (TextUtils.equals(
                            activity.character?.creator?.userId,
                            AppState.account.f()
                        )
                    ) null else showDelete,
                    null
                )
            }
            5 -> {
                val dialog = target as PaymentDialog
                PaymentDialog.Companion
                dialog.dismiss()
            }
            2 -> {
                val act = target as ChatAct
                ChatAct.Companion
                act.finish()
            }
            3 -> {
                val dialog = target as ChatPlotItemView
                ChatPlotItemView.defaultType
                // Tracking runs before the callback, so the click is recorded even when
                // onActionClick is null.
                dialog.trackDateCardClick()
                dialog.onActionClick?.invoke("free")
            }
            1 -> {
                val item = target as BotChatPlotItemView
                BotChatPlotItemView.DEFAULT_INDEX
                // Without plot data nothing happens: no selection callback and no balance check.
                val nextPlotData = item.plotData ?: return
                item.onItemSelected?.invoke(nextPlotData)
                if (item.context is Act) {
                    // Ended plots are priced at lockCoin and any other status at startCoin; e.g.
                    // status END with lockCoin 30 and startCoin 10 checks a price of 30.
                    val diamondPrice =
                        if (ConsumeStatus.END.value == nextPlotData.consumeStatus) nextPlotData.lockCoin else nextPlotData.startCoin
                    val act = item.context as Act
                    MediaPermissionHelper.checkBalance(act, true, diamondPrice)
                }
            }
            else -> {
                // Any kind outside 0 to 6 lands here and needs a UgcPreviewAct target.
                val arg = target as UgcPreviewAct
                UgcPreviewAct.Companion
                arg.confirmExit()
            }
        }
    }
}
