/*
 * Turns a random image prompt result into a string for the callback. It passes the prompt when the
 * result succeeded with data, and an empty string in every other case, so each path calls the
 * callback once.
 */
package app.core

import dramero.world.android.network.datakt.ImagePromptData

class RandomPromptCallback(
    val callback: ActionCallback3<in String>,
) : (Result<ImagePromptData>) -> Unit {
    override fun invoke(result: Result<ImagePromptData>) {
        if (MiscHelpers.isResultSuccess(result)) {
            val data = result.getOrNull()
            if (data != null) {
                callback.call(data.prompt)
            } else {
                callback.call("")
            }
        } else {
            callback.call("")
        }
    }
}
