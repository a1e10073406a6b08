package app.core

import com.google.firebase.messaging.FirebaseMessaging
import rx.Observable
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The FCM side of push: this install's token, the stream that incoming push messages are
 * dispatched on, and the pull of those that did not arrive.
 */
class PushManager {
    @JvmField
    val source = MessageStream()

    /** This install's FCM token, once known. */
    val token = MutableState<String>()

    /** Asks FCM for the token. */
    fun start() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { updateToken(it) }
    }

    fun updateToken(token: String) {
        this.token.emit(token)
    }

    private val api: PushApi by lazy { RetrofitServiceFactory.create(PushApi::class.java) }

    /** Asks the server, when subscribed, for the push messages that did not reach the app. */
    fun pushMessages(): Observable<Response<ResponseBody>> = Observable.fromCallable { api.pushMessages().execute() }

    /**
     * The push message that FCM data (or the extras of an intent opened from a push) carry: its
     * fields by name, as strings. Null when they name no push (no intent) or do not parse.
     */
    fun parsePush(data: Map<String, *>?): PushMessage? {
        if (data == null || data["intent"] == null) return null
        val json = org.json.JSONObject()
        data.forEach { (k, v) -> json.put(k, v.toString()) }
        return try {
            PushMessage.ADAPTER.parse(json.toString()).apply {
                userId = data["userId"]?.toString()
            }
        } catch (e: Exception) {
            AppLogger.info("PushManager", "push data not readable: $e")
            null
        }
    }
}
