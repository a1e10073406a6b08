package app.core

import android.content.Intent

/** Makes the screen intent for one kind of in-app link; null declines the link. */
interface SchemeHandler {
    fun createIntent(request: SchemeRequest): Intent?
}
