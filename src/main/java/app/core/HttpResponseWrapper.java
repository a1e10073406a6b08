/*
 * Wraps either an HttpResponse or a CallContext; only the HttpResponse constructor fills body,
 * contentLength and statusCode from the raw response, while close and toUrl cast the stored
 * response back to HttpResponse.
 */
package app.core;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public final class HttpResponseWrapper {
    public Object response;
    public Object body;
    public long contentLength;
    public int statusCode;

    public HttpResponseWrapper(HttpResponse response) {
        this.response = response;
        body = response.raw.body != null ? response.raw.body.byteStream() : null;
        // -1 marks a response that has no body.
        contentLength = response.raw.body != null ? response.raw.body.contentLength() : -1;
        this.statusCode = response.raw.code;
    }

    public HttpResponseWrapper(CallContext response) {
        super();
        Objects.requireNonNull(response);
        this.response = response;
    }

    public void close() {
        // Any failure here, including a stored CallContext failing the cast, is swallowed, so
        // close never throws.
        try {
            ((HttpResponse) response).close();
        } catch (Throwable ignore) {

        }
    }

    public URL toUrl() {
        try {
            return new URL(((HttpResponse) response).raw.request.url.urlString);
        } catch (MalformedURLException e) {
            // A malformed URL string yields null rather than an exception.
            return null;
        }
    }
}
