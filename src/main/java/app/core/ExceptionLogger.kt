/*
 * Exception callback for a ProfileTask that reads the owner's tag and the exception's string.
 */
package app.core

import java.util.Objects

class ExceptionLogger(val owner: ProfileTask<*>) : (Exception) -> Unit {

    override fun invoke(e: Exception) {
        val tag = owner.tag
        Objects.toString(e)
    }
}
