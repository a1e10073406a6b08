/*
 * Pairs a user id with an optional list of status strings.
 */
package dramero.world.android.network.data

class StatusUser(
    public val id: String,
    public val status: List<String>?
)
