package app.core

import java.util.Collections
import java.util.WeakHashMap

/**
 * Remembers objects whose code has thrown and, when enabled, reports the throwable.
 */
object CrashShield {
    /**
     * Weak keys let tracked objects be garbage collected; the set never keeps them alive.
     */
    private val seenObjects = Collections.newSetFromMap<Any>(WeakHashMap())

    var enabled = false

    @JvmStatic
    fun report(e: Throwable?, obj: Any) {
        // While disabled, nothing is recorded, so isSuppressed stays false for new objects.
        if (!enabled) {
            return
        }

        seenObjects.add(obj)
        // The object is always remembered, but the throwable is reported only in debug builds.
        if (MMAppContext.isDebug) {
            ErrorRecorder.record(e)
            FeatureReporter(e, FeatureReporter.Kind.CrashShield).send()
        }
    }

    @JvmStatic
    fun isSuppressed(obj: Any): Boolean = seenObjects.contains(obj)

    // The names that other callers use for the two calls above.
    @JvmStatic
    fun isCrashing(obj: Any): Boolean = isSuppressed(obj)

    @JvmStatic
    fun isDisabled(obj: Any): Boolean = isSuppressed(obj)

    @JvmStatic
    fun isBlocked(obj: Any): Boolean = isSuppressed(obj)

    @JvmStatic
    fun handleThrowable(e: Throwable?, obj: Any) = report(e, obj)

    @JvmStatic
    fun handle(e: Throwable?, obj: Any) = report(e, obj)
}
