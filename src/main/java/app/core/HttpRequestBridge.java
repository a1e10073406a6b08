/*
 * Lets web pages make HTTP requests through a JavaScript bridge method named "request".
 * handleMethod reads the URL, method, body, headers and callback name from the call and posts an
 * HttpRequestTask to the task scheduler. sendHttpRequest flattens the JSON headers and, for GET or
 * HEAD, the query parameters into string maps before calling the shared client. It logs the
 * elapsed time and the response.
 */
package app.core;

import com.galravan.mdlog.MDLog;
import com.dramero.common.android.app.Act;

import talvetra.com.mklibrary.core.base.ui.MKWebView;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

public final class HttpRequestBridge extends MkJsBridge {
    public static final HttpRequestClient client = new HttpRequestClient();
    /**
     * For GET and HEAD the flattened queryParams go in the query and no body is sent. Any other
     * method sends the JSON body and ignores queryParams. Method names are matched
     * case-insensitively.
     */
    public static String sendHttpRequest(final String url, final String method, final JSONObject queryParams, final JSONObject body, final JSONObject headers) throws Exception {
        final long currentTimeMillis = System.currentTimeMillis();
        String requestData;
        HashMap<String, String> headersMap = null;
        if (headers != null) {
            headersMap = new HashMap<String, String>();
            JsonFlattener.flatten(headers, headersMap, null);
        }
        if ("get".equalsIgnoreCase(method) || "head".equalsIgnoreCase(method)) {
            HashMap<String, String> queryParamsMap = null;
            if (queryParams != null) {
                queryParamsMap = new HashMap<String, String>();
                JsonFlattener.flatten(queryParams, queryParamsMap, null);
            }
            requestData = client.request(url, method, queryParamsMap, null, headersMap);
        } else {
            requestData = client.request(url, method, null, body, headersMap);
        }
        MDLog.d("ExampleHttpBridge", LogMessageBuilder.concat("执行request请求，结束 url=", url, ", method=", method, ", 耗时=") + (System.currentTimeMillis() - currentTimeMillis) + " requestData:" + requestData);
        return requestData;
    }

    public HttpRequestBridge(final Act act, final MKWebView mkWebView) {
        super(act, mkWebView);
    }

    @Override
    public final boolean handleMethod(final ActHolder actHolder, final String method, final JSONObject params) {
        // A null method throws NullPointerException, and a null params throws once "request" is
        // matched.
        Objects.requireNonNull(method);
        if ("request".equals(method)) {
            final String url = params.optString("url");
            final JSONObject data = params.optJSONObject("data");
            final String callback = params.optString("callback");
            // Without a "data" object no request is posted, yet the call still counts as handled.
            // The HTTP method defaults to "get" when "data" has none.
            if (data != null) {
                final JSONObject body = data.optJSONObject("body");
                final JSONObject headers = data.optJSONObject("header");
                final String requestMethod = data.optString("method", "get");
                TaskScheduler.post(2, new HttpRequestTask(this, url, requestMethod, data, body, headers, callback));
            }
            return true;
        }
        return false;
    }
}
