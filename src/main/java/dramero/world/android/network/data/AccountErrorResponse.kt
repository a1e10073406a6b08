package dramero.world.android.network.data

/**
 * The error body of the account service ({"code": 100002, "message": "..."}), which ApiCaller
 * reads from a 400 reply beside the envelope's meta.
 */
data class AccountErrorResponse(
    var code: Int = 0,
    var message: String? = null
)
