package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Another user of the server stand-in (signed in on device [device]), acting over its HTTP API. */
class OtherUser(device: String) {
    private val session = call("/v1/session", """{"authType":"deviceToken","device":{"identifier":"$device"}}""")
    private val token = session.get("accessToken").asString

    /** This user's id. */
    val id: String = session.getAsJsonObject("user").get("userId").asString

    /** Publishes a character of this user's and returns its id. */
    fun publish(nickname: String): String = call("/v1/ugc/characters", """{"nickname":"$nickname"}""").get("id").asString

    fun follow(userId: String) = call("/v1/relationship/$userId/follow", "{}")

    fun like(characterId: String) = call("/v1/characters/$characterId/like", "{}")

    private fun call(path: String, json: String): JsonObject {
        val request = Request.Builder().url(TestServer.server.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
        if (path != "/v1/session") request.header("Authorization", "Bearer $token")
        http.newCall(request.build()).execute().use {
            // an answer without data (a like) is its envelope
            val answer = JsonParser.parseString(it.body!!.string()).asJsonObject
            return answer.getAsJsonObject("data") ?: answer
        }
    }

    private companion object {
        val http = OkHttpClient()
    }
}
