package dramero.world.android.network.datakt

/**
 * The head of a pay-centre answer ({"ec", "em", ...}): ec 0 is success, em the error message.
 */
data class MMApiBaseEntry(
    var ec: Int = 0,
    var em: String? = null
)
