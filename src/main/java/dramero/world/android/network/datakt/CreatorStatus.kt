/*
 * Lists the creator status strings; DEFAULT's value is CreatorData's initial status.
 */
package dramero.world.android.network.datakt

enum class CreatorStatus(var value: String) {
    DEFAULT("default"),
    DELETED("deleted")
}
