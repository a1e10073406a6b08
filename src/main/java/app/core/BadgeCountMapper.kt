package app.core

/**
 * The app badge's count: the two conversation counters of a merged pair added up, a missing one
 * counting 0.
 */
class BadgeCountMapper : (Any?) -> Int {
    override fun invoke(value: Any?): Int {
        val pair = value as Pair<*, *>? ?: return 0
        return ((pair.first as Int?) ?: 0) + ((pair.second as Int?) ?: 0)
    }
}
