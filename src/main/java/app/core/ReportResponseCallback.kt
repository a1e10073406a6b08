/*
 * Handles the upload response for the given reports. Unless suppression is active, each report is
 * cleared only when response.c is null and response.d has success set to true. Otherwise the
 * reports are kept.
 */
package app.core

import org.json.JSONException

class ReportResponseCallback(private val validReports :  List<FeatureReporter> ): lk1.b {

    override fun b(response: sk1) {
        if (CrashShield.isSuppressed(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (response.c != null) {
                return
            }
            val jsonObject = response.d
            // A body without a boolean success key throws JSONException, which is swallowed and
            // leaves the reports intact.
            val jsonResponse = jsonObject?.getBoolean("success") ?: return

            if (jsonResponse) {
                for (report in validReports) {
                    report.clear()
                }
            }
        } catch (e: JSONException) {
        } catch (e: Throwable) {
            CrashShield.report(e, AnrReportUploader::class.java)
        }

    }
}
