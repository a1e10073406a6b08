/*
 * Loads every report file the filter accepts from the report directory, keeps the ones that say
 * they are valid, sorts them with ReportComparator, and sends the first five or fewer as one JSON
 * array under "anr_reports". The callback gets the whole sorted list, not only the entries that
 * were sent. Nothing runs while CrashShield reports this class as crashing, or when
 * HashUtils.isRestricted() returns true. Any Throwable is passed to CrashShield.report and does
 * not reach the caller.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.JvmStatic;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;

public final class AnrReportUploader {

    public static final AnrReportUploader INSTANCE = new AnrReportUploader();

    public static final AtomicBoolean reportsSent = new AtomicBoolean(false);

    @JvmStatic
    public static final void uploadAnrReports() {
        if (CrashShield.isCrashing(AnrReportUploader.class)) {
            return;
        }
        try {
            if (HashUtils.isRestricted()) {
                return;
            }
            File file = ReportStore.getReportDir();
            // A missing directory, or a listing that fails, gives null. The empty array that
            // replaces it makes the loops run zero times, so an empty JSONArray is still sent.
            File[] listFiles = file == null ? null : file.listFiles(ReportFileFilter.INSTANCE);
            if (listFiles == null) {
                listFiles = new File[0];
            }
            ArrayList arrayList = new ArrayList(listFiles.length);
            int length = listFiles.length;
            int i = 0;
            while (i < length) {
                File file2 = listFiles[i];
                i++;
                arrayList.add(FeatureReporter.Loader.load(file2));
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object next : arrayList) {
                if (((FeatureReporter) next).isValid()) {
                    arrayList2.add(next);
                }
            }
            List sortedWith = CollectionsKt.sortedWith(arrayList2, ReportComparator.INSTANCE);
            // at most five reports are sent
            JSONArray jSONArray = new JSONArray();
            // The range is 0 up to min(size, 5), exclusive. With 8 valid reports, indices 0 to 4
            // are sent. With 3, indices 0 to 2 are sent. With none, the loop does not run at all.
            IntIterator it2 = RangesKt.until(0, Math.min(sortedWith.size(), 5)).iterator();
            while (it2.hasNext()) {
                jSONArray.put(sortedWith.get(it2.nextInt()));
            }
            ReportStore.sendReports("anr_reports", jSONArray, new ReportResponseCallback(sortedWith));
        } catch (Throwable th) {
            CrashShield.report(th, AnrReportUploader.class);
        }
    }
}
