package dramero.world.android.viewmodel.main

import app.core.ClickSound
import app.core.HomeTab
import app.core.RelationFragment
import dramero.world.android.viewmodel.me.settings.SettingsAct
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SignedInApp

/** The click sound: on by default, switched off in the settings for the user who did so. */
@RunWith(RobolectricTestRunner::class)
class ClickSoundTest {

    @Test
    fun theSettingsSwitchSilencesClicksForThatUserOnly() {
        val me = SignedInApp.tab(SignedInMain.start("click-quiet"), HomeTab.Me) as RelationFragment
        assertTrue(ClickSound.soundEnabled)
        val settings = SignedInApp.open(SignedInApp.click(me.binding.settingsIv)!!) as SettingsAct
        settings.binding.clickRingSwitchItem.binding.switchButton.performClick()
        assertFalse(ClickSound.soundEnabled)

        // the user's next start keeps it off; another user's main screen has it on
        SignedInMain.start("click-quiet")
        assertFalse(ClickSound.soundEnabled)
        SignedInMain.start("click-loud")
        assertTrue(ClickSound.soundEnabled)
    }
}
