/*
 * Wraps a single nullable phone number string, as stored in a contact's phoneNumbers list.
 */
package dramero.world.android.network.datakt

public data class ContactNumber(
    var number: String? = null
)
