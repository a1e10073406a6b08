/*
 * Posts an ActionRunnable of kind 1 for the held Act through MainThreadPoster when invoked.
 */
package app.core

import com.dramero.common.android.app.Act

class PostActLambda(val act: Act) : () -> Unit {
    override fun invoke() {
        val currentAct = this.act
        MainThreadPoster.post(ActionRunnable(currentAct, 1))
    }
}
