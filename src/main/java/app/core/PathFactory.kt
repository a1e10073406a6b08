/*
 * Supplies a new, empty android.graphics.Path on each invoke.
 */
package app.core

import android.graphics.Path

object PathFactory : Function0<Path> {
    override fun invoke(): Path {
        return Path()
    }
}
