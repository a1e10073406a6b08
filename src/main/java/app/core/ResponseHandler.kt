package app.core

import com.facebook.GraphRequest as ApiRequest
import com.facebook.GraphResponse as ApiResponse
import org.json.JSONException

/**
 * For type 0, target is a GraphJSONObjectCallback; for any other type, it is a list of
 * FeatureReporter.
 */
class ResponseHandler(val target: Any?, val type: Int): ApiRequest.Callback {
    override fun onCompleted(response: ApiResponse) {
        when(type){
            0->{
                (target as ApiRequest.GraphJSONObjectCallback?)?.let {
                    val json = response.jsonObject
                    it.onCompleted(json, response)
                }
            }
            else->{
                // Clears the sent reports once the server confirms success
                try {
                    if (response.error == null) {
                        val data = response.jsonObject
                        // A null body or a false flag keeps the reports; a missing "success" key
                        // throws JSONException, which is swallowed.
                        if (data?.getBoolean("success") == true) {
                            var listIterator = (target as List<FeatureReporter?>).listIterator()
                            while (listIterator.hasNext()) {
                                listIterator.next()!!.clear()
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
