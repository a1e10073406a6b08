package dramero.world.android.network.datakt

/**
 * Holds an optional avatar and nickname, both null unless given.
 */
data class Author(var avatar:String?=null, var nickname:String?=null)
