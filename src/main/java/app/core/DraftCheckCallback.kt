/*
 * If the register dialog result is true, continues into the draft flow; either way the dialog is
 * dismissed.
 */
package app.core

import com.dramero.common.android.app.Act

class DraftCheckCallback(
      private val act: Act,
      private val dialog: RegisterDialog
): (Any?) -> Unit {
   override fun invoke(res: Any?) {
      if (res as Boolean) {
         UgcDraftDialogs.openUsedDraftOrCreate(act)
      }
      dialog.dismiss()
   }
}
