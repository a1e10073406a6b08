/*
 * Runs when the character fetch ends: hides progress, then shows a limit toast, or the draft
 * notice and clears the saved draft.
 */
package app.core

import com.dramero.common.android.app.Act
import meow.world.hello.R

class DraftLoadCallback(private val act: Act): (Any?) -> Unit {
   override fun invoke(res: Any?) {
      act.dismissProgressDialog()
      if (AppState.ugcRepo.remaining.get() <= 0) {
         ToastUtils.show(R.string.MEOW_CHAT_BOT_LIMIE_REACHED)
      } else {
         DraftNoticeDialog(act).show()
         AppState.ugcRepo.saveDraft(null)
      }
   }
}
