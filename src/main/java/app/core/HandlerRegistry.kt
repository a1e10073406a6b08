/*
 * Keeps one EventHandler per key in a shared mutable map; registering a key that already exists
 * keeps the first handler.
 */
package app.core

object HandlerRegistry {
  val handlers: MutableMap<String, EventHandler> = mutableMapOf()

  fun register(key: String, handler: EventHandler) {
    if (handlers.containsKey(key)) return
    handlers[key] = handler
  }

  fun unregister(key: String) {
    if (handlers.containsKey(key)) {
      handlers.remove(key)
    }
  }
}
