/*
 * Four consume states, each paired in value with its lowercase string.
 */
package dramero.world.android.network.datakt

@Suppress("unused", "PropertyName", "EnumEntryName")
enum class ConsumeStatus(var value: String) {
    NONE("none"),
    START("start"),
    RESTART("restart"),
    END("end")
}
