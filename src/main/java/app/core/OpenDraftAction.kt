/*
 * Deferred action that reopens the given draft on the screen matching its step.
 */
package app.core

import com.dramero.common.android.app.Act
import dramero.world.android.network.datakt.UgcDraftData

class OpenDraftAction(private val act: Act, private val data: UgcDraftData): Function0<Unit> {
   override fun invoke() {
      UgcDraftDialogs.openDraft(act, data)
   }
}
