package app.core

import org.json.JSONObject

/**
 * The web view's preloading processor: invoke sends the request. The internals that shared this
 * class stand in FeatureDetectorInternals.
 */
class FeatureDetector : JsInvoker {
    
    constructor() {}
    
    @Throws(Exception::class)
    override fun invoke(eventName: String?, paramsJson: String?, eventData: String?, body: JSONObject?): String {
        return HttpFormClient.send(eventName, paramsJson, eventData, body, null, "form")
    }
}
