/*
 * Holds a list of target id strings that is empty by default and never null.
 */
package dramero.world.android.network.datakt

data class ExposureChatBot(
    var targetIds: List<String> = emptyList()
)
