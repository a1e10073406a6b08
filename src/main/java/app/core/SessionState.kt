/*
 * Holds process-wide mutable session settings: replaceable provider lambdas with fixed defaults, a
 * random session id, an atomic event counter, and three shared objects built lazily. Callers read
 * the lazy ones through .value, which constructs each object once on first access.
 */
package app.core

import java.io.File
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

object SessionState {
    var enabled = false
    var stringProvider: () -> String = { "" }
    var intProvider: () -> Int = { 0 }
    var boolProvider: () -> Boolean = { true }
    var nullProvider: () -> Any? = { null }
    var fallbackProvider: () -> Any? = { null }
    var eventLogger: (String, String) -> Unit = { _, _ -> }
    var providers = ArrayList<() -> Any?>()
    var sessionId = UUID.randomUUID().toString()
    var eventCounter = AtomicInteger(0)
    var collecting = true
    var fileFilter : (File) -> Boolean = { false }
    var sessionLogger = SessionRecorder()

    // Merges the bundles of all registered providers into one.
    val mergedConfig = lazy {
        // The fold runs only once, so providers added after first access are not included. A later
        // bundle overwrites earlier values with the same key. A provider that returns a
        // non-ConfigBundle throws ClassCastException.
        providers.asSequence().map { it.invoke() as ConfigBundle }.fold(ConfigBundle()) {
                acc,bundle -> acc.values.putAll(bundle.values)
            acc
        }
    }
    val tracker = lazy {
        EventTracker()
    }
    val sessionInfo = lazy {
        ActivityTracker()
    }
}
