package app.core

import android.content.Context
import java.util.UUID

/**
 * One tracking session: it starts with the process.
 */
object SessionInfoFactory {
    class Info(@JvmField val sessionId: String, @JvmField val startTime: Long)

    @JvmStatic
    fun create(context: Context, startTime: Long): Info = Info(UUID.randomUUID().toString(), startTime)
}
