package dramero.world.android

import app.core.LogHandler

/**
 * Handles the logs that web pages write.
 */
class WebHandler : LogHandler {
    override fun key(): String = "momo-web"
}
