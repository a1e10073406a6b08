/*
 * Puts several RequestHandler instances behind one. canHandle asks each handler in list order and
 * remembers the first that accepts, and serve then hands the request to that remembered handler.
 * The two calls share the matched field, so canHandle must run before serve for the same request.
 */
package app.core;

import fi.iki.elonen.NanoHTTPD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 匹配
 */
public final class CompositeRouter implements RequestHandler {
    /**
     * Tried in insertion order; null entries are skipped rather than failing.
     */
    public ArrayList<RequestHandler> handlers;

    public RequestHandler matched;

    public CompositeRouter(RequestHandler... handlers) {
        List<RequestHandler> handlerList = Arrays.asList(handlers);
        if (this.handlers == null) {
            this.handlers = new ArrayList<>();
        }

        this.handlers.addAll(handlerList);
    }

    @Override
    public boolean canHandle(Map<String, String> headers, String uri, String method) {
        // With no handlers, false is returned and matched is left untouched.
        if (handlers != null && !handlers.isEmpty()) {
            this.matched = null;
            int size = handlers.size();
            for (int i = 0; i < size; ++i) {
                RequestHandler handler = handlers.get(i);
                // Example: for [A, B] where A declines and B accepts, matched becomes B and the
                // loop stops, so handlers after B are never asked.
                if (handler != null && handler.canHandle(headers, uri, method)) {
                    this.matched = handler;
                    break;
                }
            }

            if (this.matched != null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public NanoHTTPD.Response serve(Map<String, String> headers, String uri, String method) {
        // delegates to the handler chosen by the last canHandle call
        return matched != null ? matched.serve(headers, uri, method) : null;
    }
}
