package app.core

/** A named tag; isPlatform tells a platform's own tag from one that is hashed before it is sent. */
interface TagSource {
    val name: String
    val isPlatform: Boolean
}
