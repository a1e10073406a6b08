package dramero.world.android.viewmodel.community

import app.core.CreateCharacterRequest
import dramero.world.android.network.datakt.Character
import dramero.world.android.network.datakt.UgcDraftData
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import server.SignedInApp
import server.TestServer

/**
 * Signs in a user of [device] who publishes three public characters (the seed's UGC limit), as the UGC
 * flow's last step does, and returns the user's id. Sign in the tested user afterwards.
 */
fun publishedCreator(device: String): String {
    TestServer.pointAppAt(RuntimeEnvironment.getApplication())
    SignedInApp.storeSession(device)
    return runBlocking { (1..3).map { CreateCharacterRequest(UgcDraftData(nickname = "$device $it", introPrompt = "Hi", greetingPrompt = "Hello")).execute() } }
        .map { (it.getOrThrow() as Character).userId!! }.last()
}
