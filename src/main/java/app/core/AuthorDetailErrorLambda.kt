/*
 * Routes any Throwable it is handed to AuthorDetailAct.showError, always passing true as the
 * second argument.
 */
package app.core

import kotlin.jvm.internal.Lambda
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

class AuthorDetailErrorLambda(val authorDetailAct: AuthorDetailAct) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        authorDetailAct.showError(e, true)
    }
}
