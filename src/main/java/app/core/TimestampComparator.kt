package app.core

/**
 * Stateless, so one shared instance serves all sorts.
 */
class TimestampComparator private constructor() : Comparator<TimedItem> {
    companion object {
        val instance: TimestampComparator = TimestampComparator()
    }

    override fun compare(a: TimedItem, b: TimedItem): Int {
        // Items without a timestamp come first, the rest newest first
        val aTime = a.timestamp ?: return if (b.timestamp == null) 0 else -1
        val bTime = b.timestamp
        // Reversed compare: 200 against 100 returns negative, so 200 sorts first.
        return if (bTime == null) 1 else bTime.compareTo(aTime)
    }
}
