/*
 * Holds one contact's details in mutable fields that all have defaults, so a contact can be built
 * with no arguments.
 */
package dramero.world.android.network.datakt

public data class Contact(
    var id: String? = null,
    var name: String? = null,
    var thumbnailUri: String? = null,
    var phoneNumbers: MutableList<ContactNumber?> = ArrayList<ContactNumber?>(),
    var source: String? = null,
    var match: String? = null
)
