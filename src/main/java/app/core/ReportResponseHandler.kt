/*
 * Removes the sent reports from SkImpl once the server confirms success.
 */
package app.core

import org.json.JSONException

class ReportResponseHandler(private val validReports: ArrayList<TimedItem>) : ApiRequest.Callback {
    override fun onReportResponse(response: ApiResponse) {
        // A missing or non-boolean "success" throws a JSONException, which is swallowed, so the
        // reports stay.
        try {
            if (response.error == null &&
                response.json?.getBoolean("success") == true
            ) {
                for (e in validReports) {
                    SkImpl.remove(e.value)
                }
            }
        } catch (ignored: JSONException) {
        }
    }
}
