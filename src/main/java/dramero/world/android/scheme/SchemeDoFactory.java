/*
 * Routes a scheme request to the handler registered for its scheme type, lets that handler build
 * an Intent, and starts the Intent from the request's context. The handlers are put into a static
 * map once, when the class loads. An unknown scheme is reported and answered through the callback
 * with a fixed message key. A null Intent ends the dispatch with no report.
 */
package dramero.world.android.scheme;

import android.content.Intent;

import java.util.HashMap;

import app.core.CardSchemeHandler;
import app.core.ErrorReporter;
import app.core.ProfileSchemeHandler;
import app.core.ResultCallback4;
import app.core.SchemeHandler;
import app.core.SchemeRequest;
import app.core.SchemeType;
import app.core.ShowH5UrlSchemeHandler;
import app.core.WebViewSchemeHandler;

public final class SchemeDoFactory {

	public static HashMap<SchemeType, SchemeHandler> handlers= new HashMap<>();
	static {
		handlers.put(SchemeType.webview, new WebViewSchemeHandler());
		handlers.put(SchemeType.profile, new ProfileSchemeHandler());
		handlers.put(SchemeType.card, new CardSchemeHandler());
		handlers.put(SchemeType.showH5Url, new ShowH5UrlSchemeHandler());
	}

	public static void dispatch(SchemeRequest request, ResultCallback4<String, String> callback) {
		// A scheme whose type has no entry in handlers gives null here and takes the no-handler
		// path.
		SchemeHandler handler = handlers.get(SchemeType.fromString(request.scheme));
		if (handler == null) {
			ErrorReporter.report(new SchemeNullException("scheme is null-->" + request.url));
			if (callback != null) {
				callback.call(request.url, "scheme_message_no_handler_found");
			}
			return;
		}
		// The callback is called only on the no-handler path; a null Intent and a launched one
		// both return without calling it.
		Intent intent = handler.createIntent(request);
		if (intent == null) {
			return;
		}
		// Launch failures are passed to ErrorReporter instead of being thrown to the caller.
		try {
			request.context.startActivity(intent);
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}

	public static class SchemeNullException extends Exception {
		public SchemeNullException(String s) {
			super(s);
		}
	}

}
