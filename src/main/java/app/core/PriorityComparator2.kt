/*
 * Orders FeatureReporter objects by comparePriority; a non-FeatureReporter argument fails the cast
 * before the try.
 */
package app.core

import java.util.Comparator

class PriorityComparator2 : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {
        val leftReporter = left as FeatureReporter
        val rightReporter = right as FeatureReporter
        // While suppressed, or when comparePriority throws, the pair counts as equal (0).
        if (CrashShield.isSuppressed(AnrReportUploader::class.java)) return 0
        return try {
            leftReporter.comparePriority(rightReporter)
        } catch (throwable: Throwable) {
            CrashShield.report(throwable, AnrReportUploader::class.java)
            0
        }
    }

    companion object {
        @JvmField
        val DEFAULT: PriorityComparator2 = PriorityComparator2()
    }
}
