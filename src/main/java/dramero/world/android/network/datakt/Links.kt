/*
 * Holds the next and previous paging links of a response, and normalized() returns a copy in which
 * each link has gone through normalizeUrl while the original instance stays as it was. Null,
 * non-http and unparseable links come back unchanged; other links are reduced to a Graph API
 * cursor or a placeholder URL.
 */
package dramero.world.android.network.datakt

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

data class Links (
    var next: String? = null,
    var previous: String? = null
) {
    companion object {
        /**
         * Reduces a paging URL. For graph.facebook.com the value of its "after" parameter is returned;
         * otherwise the URL is rebuilt on a placeholder base keeping only offset, limit, since and until.
         */
        private fun normalizeUrl(next : String?) : String? {
            next ?: return next
            // Values that are not absolute http(s) URLs, such as a bare cursor token, are passed
            // through untouched.
            if (!next.startsWith(prefix="http://") && !next.startsWith(prefix="https://")) {
                return next
            }
            val ohttp = next.toHttpUrlOrNull() ?: return next
            var graph = false
            if (ohttp.host == "graph.facebook.com") {
                graph = true
            }
            val size = ohttp.querySize
            val httpb = HttpUrl.Builder()
            httpb.scheme("http")
            httpb.host("a.b.com")
            httpb.addPathSegment("a");
            for (i in 0 until size) {
                val name = ohttp.queryParameterName(i)
                if (graph) {
                    when (name) {
                        "after" -> {
                            return ohttp.queryParameterValue(i)
                        }
                        else -> {}
                    }
                } else {
                    when (name) {
                        "offset","limit","since","until" -> httpb.addQueryParameter(name, ohttp.queryParameterValue(i))
                        else -> {}
                    }
                }
            }
            return httpb.build().toString()
        }
    }

    fun normalized() : Links {
        return copy(next = normalizeUrl(next),
            previous = normalizeUrl(previous))
    }
}
