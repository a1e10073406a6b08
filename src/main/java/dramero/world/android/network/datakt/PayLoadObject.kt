/*
 * Mutable payload holder; every field defaults to an empty string, and only imageTarget rejects
 * null.
 */
package dramero.world.android.network.datakt

data class PayLoadObject(
    var header: String? = "",
    var content: String? = "",
    var headerImage: String? = "",
    var btnDesc: String? = "",
    var btnTarget: String? = "",
    var imageUrl: String? = "",
    var imageTarget: String = "",
)
