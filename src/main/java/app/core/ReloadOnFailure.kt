/*
 * Error callback that ignores the throwable and passes the reload flag, false and an empty list to
 * the character view.
 */
package app.core

import dramero.world.android.viewmodel.community.detail.adapter.AuthorRelatedCharacterView

class ReloadOnFailure(
    private val view: AuthorRelatedCharacterView,
    private val reload: Boolean,
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        view.updateCharacters(reload, false, ArrayList())
    }

}
