package app.core

/**
 * What a heartbeat on the IM channel tells the server: who is online, when, in which time zone and
 * with which app version.
 */
data class HeartbeatBean(
    val accountId: String,
    val time: Long,
    val timeZone: String,
    val versionCode: Int,
    val versionName: String?
)
