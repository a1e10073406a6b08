/*
 * Hosts the app's home screen: it inflates MainBinding, forwards tab-bar clicks and launch-intent
 * extras to the CommunityModeViewModel, and leaves the view model's modeHolder as the record of
 * which tab is showing. Intents built by the Navigator companion carry a tab, a scheme link and a
 * navigation target, and handleIntent reads them back in onCreate and again in onNewIntent.
 * onCreate subscribes to account changes, and onDestroy releases that subscription. onResume may
 * show a one-time dialog asking the user to turn on notifications, and it starts polling. The back
 * button first returns to the view model's base mode and only then sends the task to the
 * background.
 */
package dramero.world.android.viewmodel.main

import androidx.core.content.ContextCompat
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.Gravity
import android.view.View
import app.core.AccountChangeHandler
import app.core.ActionDispatcher
import app.core.AppState
import app.core.BooleanPreference
import app.core.ClickSound
import app.core.CommonDialogFragment
import app.core.CommunityModeViewModel
import app.core.EventTracker
import app.core.HomeTab
import app.core.LoginBean
import app.core.MainBinding
import app.core.ModeObserver
import app.core.NotificationMessage.NotificationType
import app.core.NotificationChecker
import app.core.PollingController
import app.core.RequestPermissionContract
import app.core.RxUtils
import app.core.SchemeRouter
import app.core.SoundResources
import app.core.StringResources
import rx.Subscription
import app.core.Tab
import app.core.UgcDraftDialogs
import app.core.ViewActionRunnable
import app.core.ViewModelProvider
import dramero.world.android.viewmodel.app.MeowBaseAct
import meow.world.hello.R

/**
 * 主页面
 */
class MainAct : MeowBaseAct() {

    /**
     * Intents are built here under the keys "tab_name", "scheme_link" and "navigation_intent",
     * which handleIntent reads with the same keys; a null argument simply leaves that extra out.
     */
    companion object Navigator {
        fun createIntentWithNavigation(
            context: Context,
            tab: HomeTab?,
            schemeLink: Uri?,
            intent: Tab?,
        ): Intent {
            return Intent(context, MainAct::class.java).apply {
                tab?.let { putExtra("tab_name", it) }
                schemeLink?.let { putExtra("scheme_link", it) }
                intent?.let { putExtra("navigation_intent", it) }
            }
        }

        /**
         * Same as createIntentWithNavigation with no navigation target.
         */
        fun createIntent(context: Context, tab: HomeTab?, schemeLink: Uri?) =
            createIntentWithNavigation(context, tab, schemeLink, null)

        fun start(activity: Activity, tab: HomeTab? = null, data: Uri? = null) {
            activity.startActivity(createIntent(activity, tab, data))
        }
    }

    /**
     * Created on first access and then reused for every getViewModel call.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this)[CommunityModeViewModel::class.java]
    }
    /**
     * The key includes the account's anonymous id as read when this activity object is built, so
     * the "shown once" flag is kept separately for each account.
     */
    private val notifyDialogShown =
        BooleanPreference("notify_dlg_shown" + AppState.getAccount().getCUR_ANONY_MOUS_ID(), false)

    lateinit var mainBinding: MainBinding
    private var tabSubscription: Subscription? = null

    /**
     * Sets up edge-to-edge drawing: a transparent status bar with light-mode icons, plus layout
     * flags that let content extend under the status bar.
     */
    override fun onInitView(activityResultCall: Bundle?) {
        super.onInitView(activityResultCall)
        setLightStatusBar(true)
        setStatusBarColor2(resources.getColor(R.color.transparent))
        window.navigationBarColor = resources.getColor(R.color.common_main_color)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Marks the character store as loading only when it holds no characters, that is, when its
     * count is zero or below.
     */
    override fun onPostInit() {
        val characterStore = AppState.getCharacter()
        if (characterStore.characterCount <= 0) {
            characterStore.markLoadingWithDelay()
        }
    }

    /**
     * The grant result is ignored, and only the notification dialog's positive button launches
     * this, on API 33 and above.
     */
    private var permissionLauncher = registerForActivityResult(RequestPermissionContract()) { _ ->
    }

    override fun isBotChatPage() = true

    fun getViewModel(): CommunityModeViewModel = viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainBinding = MainBinding.inflate(layoutInflater)
        setContentView(mainBinding.rootView)

        handleIntent(intent)

        // Card, Me and Community each log their own event, while Msg and Ugc both fall through to
        // the chat-tab event name. Ugc also logs a second event and opens the draft flow instead
        // of switching mode.
        mainBinding.tabBar.setOnTabClickListener(object : TabBar.OnTabClickListener {
            override fun onTabClick(tab: HomeTab) {
                EventTracker.trackEventByName(
                    AppState.getTrack(),
                    when (tab) {
                        HomeTab.Card -> "e_navigation_swipe_tab"
                        HomeTab.Me -> "e_navigation_me_tab"
                        HomeTab.Community -> "e_tabbar_community_btn_click"
                        else -> "e_navigation_chat_tab"
                    }
                )
                if (tab == HomeTab.Ugc) {
                    AppState.getTrack().trackEvent("e_click_ugc_btn", hashMapOf("value" to "tabbar"))
                    UgcDraftDialogs.checkFormalUserThenOpen(this@MainAct)
                    return
                }
                selectTab(tab)
            }
        })

        getViewModel().modeHolder.observe(this, ModeObserver(this))
        AppState.getDrameRoConversationRepo().conversationUpdates.observe(this, ActionDispatcher(this, 1))

        // Any earlier subscription is dropped before a new one is made, so a second call cannot
        // leave two account listeners active.
        tabSubscription?.unsubscribe()
        tabSubscription = AppState.getAccount().changes.asObservable()
            .subscribe(RxUtils.createWithCallerTrace(AccountChangeHandler(this)))
        // The click-sound switch is stored per account and defaults to on, and sound resources are
        // loaded only when the switch is on.
        val clickSoundEnable = BooleanPreference(
            "click_ring_switch_" + AppState.getAccount().getCUR_ANONY_MOUS_ID(),
            true
        ).get()
        ClickSound.soundEnabled = clickSoundEnable
        if (clickSoundEnable) SoundResources.load()
    }

    override fun onDestroy() {
        super.onDestroy()
        tabSubscription?.unsubscribe()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent first means later getIntent calls see the newest intent, and
        // it is then routed the same way as in onCreate.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before the dialog appears, so cancelling, ignoring or closing the dialog
        // still stops it from showing again for this account. The dialog appears only when the
        // repository's guide switch is on and notifications are currently disabled.
        if (!notifyDialogShown.get()) {
            val developing = AppState.getDrameRoConversationRepo().notifyGuideSwitch.get()
            if (developing && !NotificationChecker(this).isEnabled()) {
                notifyDialogShown.set(true)
                // On API 33+ the button asks for the runtime permission. Before that, it opens the
                // app-details screen when the manufacturer string matches, the notification
                // settings with EXTRA_APP_PACKAGE on API 26+, and otherwise the same action with
                // the "app_package" and "app_uid" extras.
                val dlgPositive: () -> Unit = {
                    val context = this
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        if (Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)) {
                            val miIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            miIntent.data = Uri.fromParts("package", context.packageName, null)
                            context.startActivity(miIntent)
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val intent = Intent()
                                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                context.startActivity(intent)
                            } else {
                                val intent = Intent()
                                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                intent.putExtra("app_package", context.packageName)
                                intent.putExtra("app_uid", context.applicationInfo.uid)
                                context.startActivity(intent)
                            }
                        }
                    }
                }
                // The dialog can't be dismissed by touching outside it, and its negative button
                // has no action beyond the label.
                CommonDialogFragment.Builder(this)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(StringResources.getString(R.string.DRAMERO_PERMISSION_ANDROID_GUIDE_TITLE))
                    .setHeaderImage(ContextCompat.getDrawable(this, 2131165976))
                    .setMessage(StringResources.getString(R.string.DRAMERO_PERMISSION_ANDROID_GUIDE_DESCRIPTION))
                    .setPositiveButton(R.string.DRAMERO_BUTTON_OPEN_PERMISSION, ViewActionRunnable(dlgPositive, 3))
                    .setNegativeText(StringResources.getString(R.string.CANCEL))
                    .setNegativeAction(null)
                    .setTitleColor(Color.WHITE)
                    .setGravity(Gravity.CENTER)
                    .show(supportFragmentManager, "NotificationPermission")
            }
        }

        // Polling starts on every resume, whether or not the dialog was shown.
        PollingController.startPolling()
    }

    /**
     * Only PlayBreakResume notifications are allowed, and only while the Card tab is showing;
     * every other type is refused.
     */
    override fun isCategoryAllowed(type: NotificationType): Boolean {
        return when (type) {
            NotificationType.PlayBreakResume -> getViewModel().modeHolder.value == HomeTab.Card
            else -> false
        }
    }

    /**
     * The three extras are handled independently in the order tab, scheme link, then navigation,
     * so one intent can trigger all three. A null intent, a missing extra or an extra of the wrong
     * type is skipped through the safe casts.
     */
    fun handleIntent(intent: Intent?) {
        val tab = intent?.getSerializableExtra("tab_name") as? HomeTab
        if (tab != null) {
            selectTab(tab)
        }
        val schemeLink = intent?.getParcelableExtra<Parcelable>("scheme_link") as? Uri
        if (schemeLink != null) {
            SchemeRouter.open(this, schemeLink, null)
        }
        val navigationIntent = intent?.getSerializableExtra("navigation_intent") as? Tab
        if (navigationIntent != null) {
            getViewModel().navigate(this, navigationIntent)
        }
    }

    /**
     * Tab-bar clicks and intent extras both end here, so updating the view model's mode is the one
     * place in this file that switches tabs.
     */
    fun selectTab(tab: HomeTab) {
        getViewModel().updateMode(tab)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result, whatever its request code, is wrapped and posted to the auth
        // user.
        AppState.getAuthUser().postLoginBean(LoginBean(requestCode, resultCode, data))
    }

    override fun onBackPressed() {
        // For example, with mode Card and Me showing, the first back press selects Card, and a
        // second press moves the task to the background instead of finishing the activity.
        if (getViewModel().modeHolder.value != getViewModel().mode) {
            selectTab(getViewModel().mode)
        } else {
            moveTaskToBack(true)
        }
    }
}
