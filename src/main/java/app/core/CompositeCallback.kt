package app.core

import com.google.firebase.perf.config.RemoteConfigManager

/**
 * Each method casts the same instance to a different type, so only the matching interface may be
 * called; others throw ClassCastException.
 */
class CompositeCallback(private val instance: Any) : PairFunction,
    SqlStore.Producer, SuccessListener {
    /**
     * Builds the tag text from the captured tag list.
     */
    override fun queryTagged(value: Any?, flag: Any?): Any? {
        val texts = instance as List<*>
        val num = value as Int
        val have = flag as Boolean
        return TagTextBuilder.buildTagText(
            num,
            have,
            texts
        )
    }

    /**
     * Returns the writable database of the captured helper.
     */
    override fun writableDatabase(): Any? {
        return (instance as DatabaseHelper).writableDatabase
    }

    override fun onSuccess(result: Any?) {
        RemoteConfigManager.a(instance as RemoteConfigManager, result as Boolean?)
    }
}
