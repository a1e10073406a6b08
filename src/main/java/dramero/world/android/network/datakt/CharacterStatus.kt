/*
 * Pairs each character status constant with its lowercase wire string.
 */
package dramero.world.android.network.datakt

enum class CharacterStatus (var value: String) { DEFAULT("default"), DELETED("deleted") }
