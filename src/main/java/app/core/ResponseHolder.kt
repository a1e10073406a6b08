package app.core

/** A received response's body. */
class ResponseHolder(val body: Any?)
