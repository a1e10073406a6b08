/*
 * Carries a nullable code and message, both null until set.
 */
package dramero.world.android.network.datakt

data class NotificationMeta(
    var code: Int? = null,
    var message: String? = null
)
