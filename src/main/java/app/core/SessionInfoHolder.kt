/*
 * Keeps the tracking session's info: null until install, replaced by each later call.
 */
package app.core

import android.content.Context

object SessionInfoHolder {
    @JvmField
    var info: SessionInfoFactory.Info? = null

    @JvmStatic
    fun install(context: Context, sessionInfo: SessionInfoFactory.Info) {
        info = sessionInfo
    }
}
