package app.core

import android.app.Application
import com.facebook.appevents.AppEventsLogger

/**
 * Starts Facebook app-event logging for the application.
 */
class AppEventsActivator {
    companion object {
        fun activate(application: Application, applicationId: String?) {
            AppEventsLogger.activateApp(application, applicationId)
        }
    }
}
