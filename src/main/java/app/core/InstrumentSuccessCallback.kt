/*
 * Reports through instrumentData only after a graph request whose response says it succeeded.
 */
package app.core

import org.json.JSONException

class InstrumentSuccessCallback(private val instrumentData: FeatureReporter) : GraphRequest.GraphRequestCallback {

    override fun onCompleted(response: GraphResponse) {
        try {
            // A missing or non-boolean success key throws JSONException, which is caught, so
            // nothing is reported.
            if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                instrumentData.report()
            }
        } catch (e: JSONException) {
            // ignore
        }
    }
}
