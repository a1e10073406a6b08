/*
 * Routes a Result to onSuccess when MiscHelpers.isResultSuccess accepts it; any other result goes
 * to ResultErrorHandler along with onFailure.
 */
package app.core

class PairCallback3 internal constructor(private val onSuccess: () -> Unit, private val onFailure: (Throwable) -> Unit) : (Result<*>) -> Unit {
	override fun invoke(result:Result<*>) {
		if (MiscHelpers.isResultSuccess(result)) {
			onSuccess()
		}
		else {
			ResultErrorHandler.handleFailure(result, onFailure)
		}
	}
}
