/*
 * Wraps any exception in a failed Result; an ApiException with code 120001 first triggers
 * updateQuotas(null) on the view model.
 */
package app.core

import dramero.world.android.network.ApiException

class ApiExceptionHandler(
    private val viewModel: CharacterListViewModel
) : Function1<Exception, Any> {
    override fun invoke(e: Exception): Any {
        if (e is ApiException && e.code == 120001) {
            viewModel.updateQuotas(null)
        }
        val result = Result.failure<Any>(e)
        return result
    }
}
