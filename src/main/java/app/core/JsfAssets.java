/*
 * Holds the asset URL of the standard mwc-jsf.js script, joined with the platform file separator.
 */
package app.core;

import java.io.File;

public interface JsfAssets {
    String standardScriptUrl = StringBuilders.appendAll(StringUtils2.newBuilderWith("assets:///standard"),
            File.separator, "mwc-jsf.js");
}
