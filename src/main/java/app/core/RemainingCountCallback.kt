/*
 * Applies the result of a self-made characters fetch to the owner's characterState. On success it
 * stores the data, even null, and gives the remaining count to the optional onRemaining. On
 * failure it stores null and reports nothing.
 */
package app.core

import kotlin.Result
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import dramero.world.android.network.datakt.ChatBotSelfUgcCharactersData

class RemainingCountCallback(
    val owner: CharacterOwner,
    val onRemaining: ((Int) -> Unit)?,
) : Lambda<Unit>(1), Function1<Result<ChatBotSelfUgcCharactersData?>, Unit> {
    override fun invoke(v: Result<ChatBotSelfUgcCharactersData?>) {
        val s = MiscHelpers.isResultSuccess(v)
        if (s) {
            val state = owner.characterState
            state.update(v.getOrNull())
            onRemaining?.let { it: (Int) -> Unit ->
                val data = v.getOrNull()
                // A successful but null payload reports 0 remaining.
                val remaining = if (data != null) data.remaining else 0
                it(remaining)
            }
        } else {
            owner.characterState.update(null)
        }
    }
}
