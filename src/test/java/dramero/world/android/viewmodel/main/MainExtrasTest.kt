package dramero.world.android.viewmodel.main

import app.core.HomeTab
import app.core.RegisterDialog
import app.core.Tab
import dramero.world.android.viewmodel.main.SignedInMain.run
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** MainAct's extras: tab_name shows that tab, navigation_intent goes where it names. */
@RunWith(RobolectricTestRunner::class)
class MainExtrasTest {

    private fun MainAct.shown() = HomeTab.values().filter { supportFragmentManager.findFragmentByTag(it.name)?.isVisible == true }

    @Test
    fun theTabExtraOpensThatTabAndANavigationIntentGoesWhereItNames() {
        val app = SignedInMain.start("extras").application
        val main = Robolectric.buildActivity(MainAct::class.java, MainAct.createIntent(app, HomeTab.Msg, null)).setup()
        run(500)
        assertEquals(listOf(HomeTab.Msg), main.get().shown())

        // an intent delivered to the running screen
        main.newIntent(MainAct.createIntentWithNavigation(app, null, null, Tab.tabMe))
        run(500)
        assertEquals(listOf(HomeTab.Me), main.get().shown())
        main.newIntent(MainAct.createIntentWithNavigation(app, null, null, Tab.openCard))
        run(500)
        assertEquals(listOf(HomeTab.Card), main.get().shown())
        // a guest who would create a character is asked to register first
        main.newIntent(MainAct.createIntentWithNavigation(app, null, null, Tab.createUgc))
        run(500)
        assertTrue(ShadowDialog.getLatestDialog() is RegisterDialog)
        assertEquals(listOf(HomeTab.Card), main.get().shown())
    }
}
