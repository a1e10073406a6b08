package app.core

/** The registered media requests, by module and action joined (for example "mediareadImages"). */
object MediaRequestRegistry {
    @JvmField
    val requests = HashMap<String, MediaRequest>()
}
