/*
 * Declares resolving a Uri and parameter map into SourceHandlers; DEFAULT_FLAGS is 0.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public interface UriResolver {

    int DEFAULT_FLAGS = defaultFlags();

    static int defaultFlags() {
        return 0;
    }

    SourceHandler[] resolve(Uri uri, Map params);
}
