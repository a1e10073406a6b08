/*
 * Splash activity that makes the bars transparent or immersive and decides when to move on. It
 * obtains its presenter, then loadConfig either navigates at once or fetches config first and
 * navigates when that succeeds. Launcher starts wait 500 ms before the next runnable is posted.
 * The config subscription is kept in the companion and unsubscribed in onDestroy. The static start
 * helper picks task flags from the caller's kind and the "from" code.
 */
package dramero.world.android.viewmodel.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import app.core.ActivityRunnable
import app.core.ActivityStack
import app.core.SplashRefreshRunnable
import dramero.world.android.network.datakt.AuthUser
import app.core.AppHelper
import app.core.AppState
import app.core.ClickActionDispatcher
import app.core.Logger2
import app.core.MainThreadPoster
import app.core.MainThreadScheduler
import app.core.SplashPresenter
import rx.Subscription
import app.core.UserCardClickAction
import androidx.lifecycle.ViewModelProvider

import meow.world.hello.R

import dramero.world.android.viewmodel.app.DrameRoAct

class SplashAct : DrameRoAct() {
    override fun isBotChatPage() = true

    lateinit var viewModel: SplashPresenter
    override fun onInitView(state: Bundle?) {
        super.onInitView(state)
        // Transparent status bar over the content, with the navigation bar in the main colour.
        setStatusBarColor2(resources.getColor(R.color.transparent))
        window.navigationBarColor = resources.getColor(R.color.common_main_color)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

    }

    override fun onPostInit() {
        Logger2.logDebug("XC_init", " network connect to init")
        // Another entry into loadConfig besides onCreate; each call that reaches the fetch
        // overwrites initSubscription.
        loadConfig()
    }

    private fun navigateNext() {
        // Counts as a launcher start only with the MAIN action, the LAUNCHER category, no explicit
        // package and no "intent" extra.
        val isLauncher = Intent.ACTION_MAIN == intent.action && intent.categories != null
                && intent.categories.contains(Intent.CATEGORY_LAUNCHER) && intent.getPackage() == null
                && !intent.hasExtra("intent")
        // Starts from the launcher stay on the splash for 500 ms
        MainThreadPoster.postDelayed(ActivityRunnable(this, 3), if (isLauncher) 500L else 0L)
    }

    @SuppressLint("CheckResult")
    private fun loadConfig() {
        // Only the status string "-1" triggers a config fetch; any other value skips straight to
        // navigation.
        if ("-1" != AppHelper.getInstance().initStatus) {
            navigateNext()
        } else {
            // Results arrive on the main thread; a successful emission navigates, and errors go to
            // the second handler.
            val subscribe = AppHelper.getInstance().repository.fetchConfig().observeOn(MainThreadScheduler.get()).subscribe(
                ClickActionDispatcher({ _: Boolean? -> navigateNext() }, 6)::call,
                UserCardClickAction(this, 4)::call
            )
            // Held statically so onDestroy can unsubscribe it.
            initSubscription = subscribe
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cutout mode needs API 28 (P) or higher, so the whole immersive setup here only runs on
        // those versions.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            val window = window
            val lp = window.attributes
            // Short-edges mode lets the splash draw into the display cutout area.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SplashPresenter::class.java)
        // Code 102 resets AppState before loading; both branches load config.
        if (intent.getIntExtra("intent_from", 0) == 102) {
            AppState.reset()
            loadConfig()
        } else {
            loadConfig()
        }
    }

    /**
     * A new profile of the signed-in user decides where the splash goes next.
     */
    fun handleUserUpdate(presenter: SplashPresenter, user: AuthUser?) {
        // run() executes immediately on the caller's thread rather than being posted.
        SplashRefreshRunnable(this, presenter).run()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription is static, so this also cancels a fetch started by another SplashAct
        // instance.
        initSubscription?.unsubscribe()
    }

    companion object {
        var initSubscription: Subscription? = null
        @JvmStatic
        fun start(context: Context, from: Int) {
            val starter = Intent(context, SplashAct::class.java)
            // Zero is left out because onCreate reads 0 as the default anyway.
            if (from != 0) {
                starter.putExtra("intent_from", from)
            }
            // Code 102 always starts a fresh task, clearing the existing one.
            if (from == 102) {
                starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(starter)
            } else if (context is DrameRoAct) {
                context.startActivity(starter)
                // Finish the affinity from the top activity of this task, falling back to the caller
                val taskActivities = ActivityStack.tasks.get(context.taskId)!!
                val topActivity = taskActivities[taskActivities.size - 1].activity.get()
                (topActivity ?: context).finishAffinity()
            } else {
                // Any other context, for example an application context, needs NEW_TASK to start
                // an activity.
                starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(starter)
            }
        }
    }
}
