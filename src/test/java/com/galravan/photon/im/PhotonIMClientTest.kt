/*
 * Drives the IM client against a local StubServer. Two devices sign in, and one registers for IM
 * and logs in with the returned user id and token. The other device then follows it, and the
 * client must receive a custom push for that follow. A raw-socket auth with a fresh token for the
 * same user must end the first connection with state 3 and code 409. Listener callbacks fill
 * blocking queues, so each step can wait up to five seconds.
 */
package com.galravan.photon.im

import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhotonIMClientTest {

    /**
     * Sends the body as a POST, adding the sessionid header only when one is given, and returns
     * the response's data object. An error status makes reading inputStream throw.
     */
    private fun post(server: StubServer, path: String, session: String?, body: String): JSONObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        if (session != null) c.setRequestProperty("sessionid", session)
        c.doOutput = true
        c.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(c.inputStream.bufferedReader().readText()).getJSONObject("data")
    }

    private fun signIn(server: StubServer, device: String) =
        post(server, "/v1/session", null, """{"authType":"deviceToken","device":{"identifier":"$device"}}""").getString("sessionId")

    @Test
    fun signsInWithTheRegisteredTokenAndReceivesPushesUntilKicked() {
        val server = StubServer.start()
        val follower = signIn(server, "im-a")
        val session = signIn(server, "im-b")
        val reg = post(server, "/v1/im/registerIM", session, "{}")
        val states = LinkedBlockingQueue<String>()
        val messages = LinkedBlockingQueue<PhotonIMMessage>()
        val client = PhotonIMClient.getInstance()
        client.setCommonListener(object : PhotonIMClient.PhotonIMCommonListener {
            override fun getDefaultDomain() = DefaultDomain("im.service.example:443")
            override fun onConnectHost() = server.imHost()
            override fun onAppVersion() = "1.0"
            override fun onHttpReqHost() = ""
        })
        client.setPhotonIMStateListener { state, code, _ -> states.add("$state/$code") }
        client.setPhotonIMMessageReceiver { messages.add(it) }
        client.login(reg.getString("userId"), reg.getString("token"))
        // The first state callback must be state 1 with code 200, in the "state/code" form that
        // the listener above writes.
        assertEquals("1/200", states.poll(5, TimeUnit.SECONDS))

        post(server, "/v1/relationship/" + reg.getString("userId") + "/follow", follower, "{}")
        val message = messages.poll(5, TimeUnit.SECONDS)!!
        val body = message.body as PhotonIMCustomBody
        assertEquals(3, message.chatType)
        assertEquals(10001, body.arg1)
        assertEquals("user_rel_follow", JSONObject(String(body.data)).getString("intent"))

        // the same user signing in on another connection ends this one
        val again = post(server, "/v1/im/registerIM", session, "{}")
        // The IM port is the part of imHost after the colon; the auth request is one line of JSON
        // ended by a newline.
        java.net.Socket("127.0.0.1", server.imHost().substringAfter(':').toInt()).use {
            it.getOutputStream().write("{\"op\":\"auth\",\"userId\":\"${again.getString("userId")}\",\"token\":\"${again.getString("token")}\"}\n".toByteArray())
            assertEquals("3/409", states.poll(5, TimeUnit.SECONDS))
        }
        client.logout()
        server.stop()
    }
}
