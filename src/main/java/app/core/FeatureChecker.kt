package app.core

/** Checks whether a feature is on; its [Callback] receives the answer. */
interface FeatureChecker {
    interface Callback {
        fun onResult(enabled: Boolean)
    }
}
