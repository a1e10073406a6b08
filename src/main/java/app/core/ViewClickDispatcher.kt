/*
 * Provides one click handler shared by several screens, where kind picks the branch and fixes what
 * target and args must be. Kind 0 opens the gift flow in a bot chat, 1 selects an unlocked plot, 2
 * logs and opens a plot from the bottom view, and 3 starts or requests a chat from a character
 * page. Kinds 4 and 6 close their screens, 5 plays a click sound before the home action, and any
 * other kind buys the product selected in a payment dialog. A target of the wrong type fails with
 * ClassCastException.
 */
package app.core

import android.view.View
import dramero.world.android.network.datakt.ChatBotSendGiftType
import dramero.world.android.network.datakt.ConsumeStatus
import dramero.world.android.viewmodel.botchat.BotChatAct
import dramero.world.android.viewmodel.botchat.adapter.BotChatPlotItemView
import dramero.world.android.viewmodel.chat.ChatPlotBottomView
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct
import dramero.world.android.viewmodel.community.relation.RelationListAct
import dramero.world.android.viewmodel.me.selfugcdetail.MeUgcCharacterDetailAct

class ViewClickDispatcher(val target: Any, val kind: Int) : ActionCallback3<Any?> {


    override fun call(args: Any?) {
        when (kind) { 0 -> { val _self = (target as BotChatAct)
            val it = (args as View)
            AppState.track.trackEvent("e_message_gift_entrance_click", hashMapOf("rid" to (_self.botId ?: "")))
            // -1 means no normal gift price is configured
            val price = AppState.cfgs.getCfg()?.intimacyGift?.normalGiftDiamond ?: -1L
            // Without a configured price the click does nothing.
            if (price != -1L) {
                // The first-gift reminder is checked before the normal reminder. When giftRemind
                // is set but firstGiftRemind is not, no dialog appears and the balance check runs
                // the paid action directly.
                if (_self.firstGiftRemind.get()) {
                    _self.sendGiftConfirmView?.showGiftConfirm(_self.botId ?: "", ChatBotSendGiftType.NORMAL.value, price, SendGiftConfirmedAction(_self, price), true)
                } else if (_self.giftRemind.get()) {
                    val giftType = ChatBotSendGiftType.NORMAL.value
                    MediaPermissionHelper.checkBalanceAndRun(_self, true, price, true, PaidPlotAction(_self, giftType, price))
                } else {
                    // giftRemind is false on this path, so the dialog receives false as its last
                    // argument.
                    _self.sendGiftConfirmView?.showGiftConfirm(_self.botId ?: "", ChatBotSendGiftType.NORMAL.value, price, SendGiftAction(_self, price), _self.giftRemind.get())
                }
            }
        }
        1 -> { val _self = (target as BotChatPlotItemView)
            val it = (args as View)
            val plotData = _self.plotData
            // Locked or missing plots ignore the click.
            if (plotData?.lockStatus == "unlock") {
                _self.onItemSelected?.invoke(plotData)
                _self.onTypeSelected?.invoke("free")
            }
        }
        2 -> { val _self = (target as ChatPlotBottomView)
            val it = (args as View)
            // A plot not yet consumed logs a start event and any other plot logs a continue event;
            // with no plot info the date type falls back to "image".
            AppState.track.trackEvent(if (_self.plotInfo?.consumeStatus == ConsumeStatus.NONE.value) "e_date_pop_click_start" else "e_date_pop_click_continue", hashMapOf("date_type" to _self.plotInfo.let { plot -> if (plot != null) plot.plotTypeName() else "image" }));
            _self.showCallback?.invoke() }
        3 -> { with(target as CharacterDetailAct) {
            character?.apply {
                AppState.track.trackEvent("e_chatbot_details_chat", hashMapOf("rid" to (this@with.characterId ?: "")))
                // An already matched character opens its chat directly and sets resultChanged;
                // otherwise a match request is sent, with classId defaulting to 0.
                if (matched) {
                    BotChatAct.start(context = this@with, botId = chatBotId, botEnable = chatBotEnabled)
                    resultChanged = true
                } else {
                    val characterKey = id
                    if (characterKey != null) {
                        viewModel.matchCharacter(this@with, characterKey, classId ?: 0, MatchChatAction(this@with, this), MatchFailCallback(this@with))
                    } else {
                        // Without an id no request is made, so the progress dialog is closed here.
                        dismissProgressDialog()
                    }
                }
            }
        } }
        4 -> (target as RelationListAct).finish()
        5 -> { val _self = (target as HomeFragment)
            val it = (args as View)
            ClickSound.playClickSound(it)
            _self.onActionClicked() }
        6 -> (target as MeUgcCharacterDetailAct).finish()
        else -> {
            val selectedSku = (target as PaymentDialog).goodsAdapter.selectedProduct
            // Nothing happens until a product is selected.
            if (selectedSku != null) target.purchaseSelected() }
    }
}
}
