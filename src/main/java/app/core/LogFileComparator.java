/*
 * Orders log files by two numbers cut from their names. The first is a long taken from characters
 * startIndex to endIndex. On a tie, the second is an int taken between numberStart and the first
 * ".xlog". SortOrder.POSITIVE gives ascending order and any other value gives descending. A name
 * that fails to parse is reported and compared as equal.
 */
package app.core;

import java.io.File;
import java.util.Comparator;

public final class LogFileComparator implements Comparator<File> {
    public final SortOrder order;
    public final int startIndex;
    public final int endIndex;
    public final int numberStart;

    public LogFileComparator(int startIndex, int endIndex, SortOrder order, int numberStart) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.order = order;
        this.numberStart = numberStart;
    }

    @Override
    public final int compare(File first, File fileB) {
        int result;
        File fileA = first;
        String strA = fileA.getName();
        String strB = fileB.getName();
        long diff;
        try {
            long longA = Long.parseLong(strA.substring(startIndex, endIndex));
            long longB = Long.parseLong(strB.substring(startIndex, endIndex));
            // Example: substrings 100 and 105 give diff -5 under POSITIVE and 5 otherwise. Only
            // the sign is returned later, so the long difference is never narrowed to int.
            diff = order == SortOrder.POSITIVE ? longA - longB : longB - longA;
        } catch (Throwable th) {
            ErrorReporter.report(th);
            return 0;
        }
        if (diff == 0) {
            // Same timestamp part: compare the sequence number before ".xlog".
            try {
                int indexOf = strA.indexOf(".xlog");
                int indexOf2 = strB.indexOf(".xlog");
                // If numberStart is not before ".xlog", including when ".xlog" is absent and
                // indexOf gives -1, the sequence number counts as 0.
                int numA = numberStart >= indexOf ? 0 : Integer.parseInt(strA.substring(numberStart, indexOf));
                int numB = numberStart >= indexOf2 ? 0 : Integer.parseInt(strB.substring(numberStart, indexOf2));
                // Unlike the first key, this difference is returned as is, not reduced to -1, 0 or
                // 1.
                result = order == SortOrder.POSITIVE ? numA - numB : numB - numA;
            } catch (Exception e) {
                ErrorReporter.report(e);
                result = 0;
            }
        } else {
            result = Long.signum(diff);
        }
        return result;
    }
}
