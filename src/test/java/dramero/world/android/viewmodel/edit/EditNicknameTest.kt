package dramero.world.android.viewmodel.edit

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.core.AppState
import app.core.HomeTab
import app.core.RelationFragment
import dramero.world.android.viewmodel.account.fragment.CommonContinueView
import dramero.world.android.viewmodel.main.SignedInMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.SignedInApp
import v.VEditText

/** The nickname editor, reached from the Me tab's edit button and the profile's nickname row. */
@RunWith(RobolectricTestRunner::class)
class EditNicknameTest {
    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10f, 10f, 0))
    }

    @Test
    fun continueTakesOnlyARealNickname() {
        val me = SignedInApp.tab(SignedInMain.start("edit-nickname"), HomeTab.Me) as RelationFragment
        val profile = SignedInApp.open(SignedInApp.click(me.binding.edit)!!) as EditProfileAct
        val screen = Robolectric.buildActivity(EditNicknameAct::class.java, SignedInApp.click(profile.binding.nicknameContainer)!!).setup()
        val act = screen.get()
        SignedInApp.idle(1500)
        val edit = act.binding.nicknameEdit as VEditText
        val button = act.binding.nicknameContinueBtn as CommonContinueView
        assertEquals("Rose", edit.text.toString())
        assertTrue(button.binding.root.isEnabled)
        // spaces alone are no nickname: the button is disabled and a tap sends nothing
        edit.setText("   ")
        assertFalse(button.binding.root.isEnabled)
        tap(button)
        SignedInApp.idle(1000)
        assertEquals("Rose", AppState.account.currentUser?.nickname)
        edit.setText("Lily")
        assertTrue(button.binding.root.isEnabled)
        tap(button)
        assertTrue(SignedInMain.until { AppState.account.currentUser?.nickname == "Lily" })
        // the screen goes as Android ends it: its observers of the user go with it
        screen.destroy()
    }
}
