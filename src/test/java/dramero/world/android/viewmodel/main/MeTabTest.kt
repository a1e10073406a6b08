/*
 * Checks two Me tab actions for a freshly signed-in user: claiming a task reward and copying the
 * public ID. Each test opens the Me tab through the tab bar and finds the RelationFragment by its
 * HomeTab tag. It polls with until because the task list and the balance load asynchronously.
 */
package dramero.world.android.viewmodel.main

import server.SignedInApp
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import app.core.ApiHolder
import app.core.AppState
import app.core.HomeTab
import app.core.RelationFragment
import dramero.world.android.viewmodel.main.SignedInMain.run
import dramero.world.android.viewmodel.main.SignedInMain.until
import meow.world.hello.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me tab (RelationFragment): tasks and the diamond balance. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    @Test
    fun claimingAFinishedTaskAddsItsRewardToTheBalance() {
        val act = SignedInMain.start("me-claim")
        // following a creator finishes the task "Follow a creator" (5 diamonds)
        SignedInApp.await { ApiHolder.caller.executeCall(ApiHolder.requests.follow("/v1/relationship/10001/follow")) }
        // The follow is awaited before the tab opens, so the tasks loaded there can already
        // include the finished follow task.
        act.mainBinding.tabBar.binding.me.performClick()
        run(300)
        val me = act.supportFragmentManager.findFragmentByTag(HomeTab.Me.name) as RelationFragment
        val balance = me.binding.balanceView.findViewById<TextView>(R.id.coin_num)
        // The index is looked up again on every call instead of once, so it follows the list as it
        // loads. It is -1 until the task is present.
        val follow = { me.adapter.tasks.indexOfFirst { it.id == "t-follow" } }
        // A balance of 0 with the task present shows that nothing is credited before the claim.
        assertTrue(until { follow() >= 0 && balance.text == "0" })
        assertEquals("unclaimed", me.adapter.tasks[follow()].status)

        // what the task's claim button calls
        me.adapter.onTaskClick!!.invoke(me.adapter.tasks[follow()], follow())
        // The starting 0 plus the task's 5 diamonds gives 5.
        assertTrue(balance.text.toString(), until { balance.text == "5" })
        assertTrue(until { me.adapter.tasks[follow()].status == "finished" })
    }

    @Test
    fun tappingTheIdCopiesIt() {
        val act = SignedInMain.start("me-copy")
        act.mainBinding.tabBar.binding.me.performClick()
        run(300)
        val me = act.supportFragmentManager.findFragmentByTag(HomeTab.Me.name) as RelationFragment
        val id = AppState.account.currentUser!!.publicId!!
        // The header shows the ID behind an "ID:" prefix, but the clipboard must receive the bare
        // ID.
        assertTrue(until { me.binding.publicIdText.text.toString() == "ID:$id" })
        me.binding.copyContainer.performClick()
        val clipboard = act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(id, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
