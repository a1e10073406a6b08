package app.core

/** Where events go: a backend, the priority they are sent with and the backend's extras. */
class NotifyItem(val backendName: String, val priority: Int, val extras: ByteArray?)
