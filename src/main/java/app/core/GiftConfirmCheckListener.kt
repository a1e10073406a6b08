/*
 * Copies the checkbox state into the confirm view's checked flag, and logs a click event first for
 * normal gifts only.
 */
package app.core

import android.widget.CompoundButton
import dramero.world.android.network.datakt.ChatBotSendGiftType
import dramero.world.android.viewmodel.botchat.ui.ChatBotSendGiftConfirmView

class GiftConfirmCheckListener(val view: ChatBotSendGiftConfirmView) :
    CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    // Other gift types skip the event but still update checked.
    if (view.giftType == ChatBotSendGiftType.NORMAL.value) {
      AppState.track.trackEvent(
          "e_message_gift_btn3_click",
          hashMapOf(
              "rid" to view.chatBotId,
              "type" to view.giftType,
          ),
      )
    }
    view.checked = isChecked
  }
}
