package app.core

/** Gets a global event for the page as JSON text, with the event's callback id. */
interface JsResponseCallback {
    fun respond(callbackId: String?, json: String)
}
