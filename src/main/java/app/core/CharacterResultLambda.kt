/*
 * Routes a Character result: on success the value, possibly null, goes to onSuccess, and any other
 * result goes to ResultErrorHandler with onFailure.
 */
package app.core

import dramero.world.android.network.datakt.Character

class CharacterResultLambda(private val onSuccess : (Character?) -> Unit,private val onFailure : (Throwable) -> Unit) : Function1<Result<Character>, Unit>{

    override fun invoke(result: Result<Character>) {
        when {
            MiscHelpers.isResultSuccess(result) -> onSuccess(result.getOrNull())
            else -> ResultErrorHandler.handleFailure(result, onFailure)
        }
    }

}
