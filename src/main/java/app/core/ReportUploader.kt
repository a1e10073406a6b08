/*
 * Serves two roles, chosen by mode. Mode 0 maps a Tag to a profile tag and starts TextFormatter on
 * success. Any other mode maps Media to a UserPost and, on success, sends stored error reports in
 * timestamp order.
 */
package app.core

import java.io.File
import org.json.JSONArray
import dramero.world.android.network.datakt.Media
import dramero.world.android.network.datakt.Profile
import dramero.world.android.network.datakt.Tag
import dramero.world.android.network.postdata.UserPost

class ReportUploader(
    val mode: Int
) : FeatureConfig.Callback, Mapper {

    /**
     * There are four shared instances: sendInstance and reportInstance use mode 0, while
     * uploadInstance and deleteInstance use mode 1.
     */
    companion object {
        val sendInstance = ReportUploader(0)
        val uploadInstance = ReportUploader(1)
        val reportInstance = ReportUploader(0)
        val deleteInstance = ReportUploader(1)
    }

    override fun call(result: Any?): Any? {
        return when (mode) {
            0 -> Profile.mapTag(result as Tag)
            else -> UserPost.Companion.fromMedia(result as Media)
        }
    }

    override fun onResult(success: Boolean) {
        when (mode) {
            0 -> {
                if (success) {
                    TextFormatter.start()
                }
            }
            else -> {
                // Reports are sent only when the call succeeded, reporting is enabled and
                // HashUtils does not flag the process as restricted.
                if (success && SdkContext.isReportingEnabled() && !HashUtils.isRestricted()) {
                    val reportedExceptionsDirectory = ReportStore.getReportDir()
                    val reportFiles = if (reportedExceptionsDirectory != null) {
                        reportedExceptionsDirectory.listFiles(ErrorReportFilter.instance)
                    } else {
                        // With no report directory, the loop below runs zero times and an empty
                        // array is still sent.
                        arrayOfNulls<File>(0)
                    }

                    val validReports = ArrayList<TimedItem>()

                    for (file in reportFiles) {
                        val freport = TimedItem(file!!)

                        // Files whose timestamp or data could not be read are dropped rather than
                        // sent.
                        if (freport.timestamp != null && freport.data != null) {
                            validReports.add(freport)
                        }
                    }

                    validReports.sortWith(TimestampComparator.instance)

                    val params = JSONArray()

                    // Sorting before the cap decides which reports are kept, so 1500 valid files
                    // send the first 1000 in comparator order. The response handler still receives
                    // the full sorted list.
                    for (i in 0 until validReports.size) {
                        if (i >= 1000) {
                            // at most 1000 reports are sent
                            break
                        }
                        params.put(validReports[i])
                    }
                    ReportStore.sendReports("error_reports", params, ReportResponseHandler(validReports))
                }
            }

        }

    }

}
