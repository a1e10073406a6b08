/*
 * Tests parsing that goes through the shared Moshi: a generated adapter whose nested pack is
 * handled reflectively, the session store AuthDataPrefs, and Converter's reading of API
 * timestamps.
 */
package dramero.world.android.network.datakt

import app.core.AppContext
import app.core.AuthDataPrefs
import dramero.world.android.network.data.Converter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedMoshiTest {

    @Test
    fun charactersReplyCarriesTheIntimacyPack() {
        // CharactersData has a generated adapter; the pack inside it has none and goes through
        // the shared Moshi's reflective factory.
        val data = CharactersData.fromJson(
            """{"characters":[],"remainingSwipeQuota":2,"resourcePack":{"level":3,"levelChanged":true,
              "levelChangeDirection":"upgrade","plotTriggered":true,"plotId":"p1"}}"""
        )!!
        assertEquals(2, data.remainingSwipeQuota)
        val pack = data.resourcePack!!
        assertTrue(pack.isDateUpgrade())
        assertFalse(pack.isGreetingUpgrade())
        // A round trip through toJson and fromJson must give an equal pack, so the reflective
        // writer and reader agree on every field.
        assertEquals(pack, CharactersData.fromJson(data.toJson())!!.resourcePack)
    }

    @Test
    fun loginAuthDataIsStoredAndSignedOutByNull() {
        // Sets the shared context before AuthDataPrefs is built, so the prefs have an application
        // to store into.
        AppContext.context = RuntimeEnvironment.getApplication()
        val prefs = AuthDataPrefs()
        val login = LoginAuthData(accessToken = "t1", sessionId = "s1", user = AuthUser(userId = "u1"))
        prefs.set(login)
        // A new instance reads the value back, so the login is persisted rather than only held by
        // the instance that set it.
        assertEquals(login, AuthDataPrefs().get())
        prefs.set(null)
        assertNull(AuthDataPrefs().get())
    }

    @Test
    fun apiTimesAreReadWithOrWithoutFraction() {
        // One second past the epoch gives 1000 ms, and the fraction .500 adds 500. Text that
        // cannot be parsed gives 0.0 instead of throwing.
        assertEquals(1_000.0, Converter.apiTimeStringToDate("1970-01-01T00:00:01Z"), 0.0)
        assertEquals(1_500.0, Converter.apiTimeStringToDate("1970-01-01T00:00:01.500+00:00"), 0.0)
        assertEquals(0.0, Converter.apiTimeStringToDate("yesterday"), 0.0)
    }
}
