package server

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.core.HomeTab
import app.core.ProfileRepository
import app.core.SessionRepo
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.Device
import dramero.world.android.network.datakt.LoginSignInData
import dramero.world.android.network.datakt.ThirdAuthData
import dramero.world.android.viewmodel.main.MainAct
import dramero.world.android.viewmodel.splash.SplashAct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A signed-in user's app on the server stand-in: MainAct, and the screens that its buttons start. */
object SignedInApp {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Stores a session of a user with a complete profile, starts the launcher
     * and opens the MainAct that its route starts. With oauth the user signs in with that provider (a
     * formal user), else as a guest.
     */
    fun main(device: String, oauth: ThirdAuthData? = null): MainAct {
        TestServer.pointAppAt(app)
        storeSession(device, oauth)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashAct::class.java, launch).setup()
        val next = waitFor { shadowOf(app).nextStartedActivity }!!
        return open(next) as MainAct
    }

    /** Stores a session of a user with a complete profile, as an earlier sign-up leaves it. */
    fun storeSession(device: String, oauth: ThirdAuthData? = null) = await {
        val authType = if (oauth == null) "deviceToken" else "oauth"
        SessionRepo.signInAlt(LoginSignInData(authType = authType, device = Device(identifier = device), oauth = oauth))
        ProfileRepository.registerProfile(AuthUser(nickname = "Rose", lookingForGender = "male", avatar = "avatar.png"))
    }

    /** Shows the tab as its tab bar button does and returns the tab's page once it is added. */
    fun tab(main: MainAct, tab: HomeTab): Fragment {
        main.selectTab(tab)
        return waitFor { main.supportFragmentManager.findFragmentByTag(tab.name) }!!
    }

    /** Runs the paused main looper for about ms while the app's IO threads work. */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Idles until found gives a value (at most ms, 10 s unless given). */
    fun <T> waitFor(ms: Long = 10_000, found: () -> T?): T? {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            found()?.let { return it }
            idle(100)
        }
        return found()
    }

    /**
     * Runs the app's suspending calls off the main thread and the main looper meanwhile, as the API
     * client answers on the main thread (like runBlocking, it throws what the calls throw).
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> await(calls: suspend CoroutineScope.() -> T): T {
        val done = CoroutineScope(Dispatchers.IO).async(block = calls)
        while (!done.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return done.getCompleted()
    }

    /** Clicks the view and returns the next activity that the app starts. */
    fun click(view: View): Intent? {
        while (shadowOf(app).nextStartedActivity != null) Unit
        view.performClick()
        return waitFor { shadowOf(app).nextStartedActivity }
    }

    /** The views of the given type under root (root first, then inside each one found), as laid out now. */
    fun <T : View> views(root: View, type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(root) }?.cast(root)) +
        if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), type) } else emptyList()

    /** The list's rows as its adapter creates and binds them (a list off screen lays out no children). */
    fun <VH : RecyclerView.ViewHolder> rows(list: RecyclerView): List<VH> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<VH>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }
        }
    }

    /** Creates the screen that the intent names, as Android would (onCreate..onResume), and lets it load. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle(1500) }
    }
}
