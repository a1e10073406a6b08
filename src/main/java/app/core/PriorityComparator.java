/*
 * Orders QueuedJob items by descending priority when both have a non-null target, and treats any
 * other pair as equal.
 */
package app.core;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        QueuedJob job1 = (QueuedJob) o1;
        QueuedJob job2 = (QueuedJob) o2;
        if (job1.getTarget() != null && job2.getTarget() != null) {
            // Swapped arguments give descending order: priorities 5 and 2 compare as
            // Integer.compare(2, 5) = -1, so the job with priority 5 sorts first.
            return Integer.compare(job2.priority, job1.priority);
        }
        return 0;
    }
}
