package app.core

/** A media action (record, read images, shoot video) that the app registers for the web bridge. */
interface MediaRequest {
    fun respond(callback: MediaRequestCallback)
}
