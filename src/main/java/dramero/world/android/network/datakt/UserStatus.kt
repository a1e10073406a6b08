/*
 * Account states, each carrying a string that can differ from its name (fake holds hidden).
 */
package dramero.world.android.network.datakt

enum class UserStatus(var value: String) {
    good("default"),
    pending("pending"),
    fake("hidden"),
    inapt("inappropriate"),
    ban("banned"),
    inactivated("inactivated"),
    delete("deleted")
}
