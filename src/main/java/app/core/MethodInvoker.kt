/*
 * Zero-argument callback that runs the given LoginDialog's loginObserver.
 */
package app.core

import kotlin.jvm.internal.Lambda

class MethodInvoker(val owner: LoginDialog) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        owner.loginObserver.invoke()
    }
}
