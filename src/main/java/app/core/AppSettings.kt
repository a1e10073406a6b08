/*
 * Holds one set of app settings passed in at construction and exposed as read-only properties.
 * Four constructor parameters become properties directly, and init copies nine more into the
 * fields declared in the body.
 */
package app.core

import com.facebook.internal.FacebookRequestErrorClassification as ErrorClassification
import com.facebook.internal.SmartLoginOption
import org.json.JSONArray
import java.util.EnumSet

/**
 * dialogConfigurations is a two-level map: an outer String key and an inner String key select one
 * DialogConfig with an optional name and URL.
 */
class AppSettings constructor(
    val nuxEnabled: Boolean,
    nuxContent: String,
    val dialogFlags: Int,
    val smartLoginOptions: EnumSet<SmartLoginOption>,
    val dialogConfigurations: Map<String, Map<String, DialogConfig>>,
    appEventsEnabled: Boolean,
    errorClassification: ErrorClassification,
    smartLoginBookmarkIconURL: String,
    smartLoginMenuIconURL: String,
    nativeEnabled: Boolean,
    dialogEnabled: Boolean,
    eventBindings: JSONArray?,
    sdkUpdateMessage: String,
    dialogUrl: String?,
    fallbackUrl: String?,
    extraMessage: String?
) {
    // Read only variables
    val appEventsEnabled: Boolean
    val errorClassification: ErrorClassification

    val nativeEnabled: Boolean
    val dialogEnabled: Boolean
    /**
     * eventBindings is the one nullable collection here, so readers must check it before use.
     */
    val eventBindings: JSONArray?
    val sdkUpdateMessage: String
    val dialogUrl: String?
    val fallbackUrl: String?
    val extraMessage: String?

    class DialogConfig(val name: String?, val url: String?)

    /**
     * Inside init, an unqualified name means the constructor parameter, so the this. prefix is
     * what stores each value in its property.
     */
    init {
        this.appEventsEnabled = appEventsEnabled
        this.errorClassification = errorClassification
        this.nativeEnabled = nativeEnabled
        this.dialogEnabled = dialogEnabled
        this.eventBindings = eventBindings
        this.sdkUpdateMessage = sdkUpdateMessage
        this.dialogUrl = dialogUrl
        this.fallbackUrl = fallbackUrl
        this.extraMessage = extraMessage
    }
}
