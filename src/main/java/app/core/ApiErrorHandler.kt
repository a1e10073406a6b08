/*
 * Clears the owner's quotas via updateQuotas(null) only for an ApiException with code 120001, and
 * ignores every other exception.
 */
package app.core

import dramero.world.android.network.ApiException

internal class ApiErrorHandler(private val owner: CharacterListViewModel) : (Exception) -> Unit {
    override fun invoke(t: Exception) {
        if (t is ApiException && t.code == 120001) {
            owner.updateQuotas(null)
        }
    }
}
