/*
 * Turns a channel-detail result into one callback call carrying the character list and a boolean
 * flag. Any failure or null envelope lowers the owner's retryCount and reports null with true.
 */
package app.core

import dramero.world.android.network.datakt.Character
import dramero.world.android.network.datakt.ChannelDetailEnvelope
import kotlin.Result

/**
 * Callback invoked when channel detail API returns characters response
 */
class ChannelCharactersHandler(
    private val owner: BaseConfig,
    private val callback: ResultCallback4<List<Character>, Boolean>,
) : (Result<ChannelDetailEnvelope>) -> Unit {

    override fun invoke(result: Result<ChannelDetailEnvelope>) {
        if (!result.isSuccess) {
            owner.retryCount--
            callback.call(null, true)
        } else {
            // A successful result can still hold a null value, which is handled the same way as a
            // failure.
            if (result.getOrNull() == null) {
                owner.retryCount--
                callback.call(null, true)
            } else {
                // The channel is read but its value is not used
                result.getOrNull()?.data?.channel
                val characters = result.getOrNull()?.data?.characters
                // True only when the list exists and has at least maxRetries entries: 5 characters
                // with maxRetries 3 gives true, and a null list gives false.
                val shouldRetry = characters != null && characters.size >= owner.maxRetries
                callback.call(
                    result.getOrNull()?.data?.characters,
                    shouldRetry
                )
            }
        }
    }
}
