/*
 * Error callback for CharacterDetailAct: casts the argument to Throwable, dismisses the progress
 * dialog, then passes the error to handleError with false.
 */
package app.core

import com.dramero.common.android.app.Act
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct

class CharacterDetailErrorHandler(val act: CharacterDetailAct) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val error = p1 as Throwable
        val candidate: Act = act
        candidate.dismissProgressDialog()
        act.handleError(error, false)
    }
}
