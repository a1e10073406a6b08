/*
 * Shows a progress dialog and fetches characters; DraftLoadCallback then hides it and picks the
 * limit toast or the draft notice.
 */
package app.core

import com.dramero.common.android.app.Act
import meow.world.hello.R

class WaitForDraftAction(private val act: Act): Function0<Unit> {
   override fun invoke() {
      act.showProgressDialog(R.string.GENERAL_PLEASE_WAIT_DOTS, true)
      AppState.ugcRepo.fetchCharacters().observe(act, CallbackObserver(DraftLoadCallback(act), 5))
   }
}
