/*
 * Suspending wrapper that calls c on the held w00 with the given dd3.
 */
package app.core

import app.core.dd3
import app.core.w00

class FlowCollectorLambda(val flow: w00<Any?>) {
    suspend operator fun invoke(scope: dd3) {
        this.flow.c(scope)
    }
}
