/*
 * Builds the settings screen: onInitView makes the window draw under a transparent status bar, and
 * onCreate inflates the layout, checks that each required child view exists and wraps them in
 * ActSettingsBinding. Each menu row then gets a debounced click handler, and the account row is
 * shown only for OAuth sessions. The click ring switch shows its state from a per-account boolean
 * preference and passes changes to a checked-change handler. The screen also observes the
 * signed-in user, the view model's data and a shared boolean signal, and logs one page view.
 */
package dramero.world.android.viewmodel.me.settings

import androidx.core.content.ContextCompat
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.core.ActSettingsBinding
import app.core.ActionConsumer
import app.core.ActionDispatcher2
import app.core.AnalyticsTracker
import app.core.AppContext
import app.core.AppState
import app.core.BooleanPredicateAdapter
import app.core.BooleanPreference
import app.core.CheckedChangeAdapter
import app.core.ClickActionHandler
import app.core.ClickDispatcher3
import app.core.ClickDispatcher5
import app.core.ClickHandler
import app.core.ClickRingCheckedHandler
import app.core.RxUtils
import app.core.SessionRepo
import app.core.SettingsObserver
import app.core.SettingsViewModel
import app.core.SignalHolder
import app.core.ToBooleanFunction
import app.core.ViewActionCallback
import app.core.ViewActionHandler
import app.core.ViewActionHandler3
import app.core.ViewFinder
import app.core.ViewHelper
import app.core.ViewModelHelper
import app.core.appVersion
import androidx.lifecycle.ViewModelProvider as ViewModelResolver
import app.core.ViewStateHandler
import meow.world.hello.R
import v.VImage
import v.VStatusBarOffsetSpace
import v.VText
import dramero.world.android.viewmodel.app.DrameRoAct
import dramero.world.android.viewmodel.me.MeItemView

class SettingsAct : DrameRoAct() {

    /**
     * Resolved through ViewModelProvider with this activity as owner, so it is created on first
     * access and the same SettingsViewModel instance is returned across configuration changes.
     */
    val viewModel by lazy {
        ViewModelResolver(this).get(SettingsViewModel::class.java)
    }

    /**
     * 点击屏幕波纹开关持久化存储
     */
    private val clickRingSwitch by lazy {
        // The key is the prefix plus the current account id, e.g. id 42 gives
        // "click_ring_switch_42", and a null id falls back to the bare prefix. Because of lazy,
        // the account is read once at first access, so a later account change does not move this
        // screen to a new key.
        BooleanPreference(
            ViewModelHelper.concat(
                "click_ring_switch_",
                AppState.getAccount().getId() ?: ""
            ),
            true
        ) // 默认开启
    }

    /**
     * Assigned in onCreate only after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActSettingsBinding
    /**
     * Alias that returns the same lazily created view model.
     */
    val viewModel1: SettingsViewModel get() = viewModel


    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // 状态栏透明状态处理
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE // 布局位于状态栏下方
        // The navigation bar takes the app's main color, while the status bar set next stays
        // transparent so content drawn under it shows through.
        window.navigationBarColor = resources.getColor(R.color.common_main_color)
        setStatusBarColor2(Color.TRANSPARENT) // 透明
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root must be a LinearLayout because it is cast to one
        // below before it becomes the content view.
        val view = layoutInflater.inflate(R.layout.act_settings, null, false)
        // i holds the id of the first required view that is missing
        var i = R.id.account_management
        // A failed lookup leaves the block early and falls through to the throw below; only a
        // complete pass reaches the return inside, so the throw never runs when all views exist.
        run {
            val accountManagement = ViewFinder.find(view, R.id.account_management) as MeItemView?
                ?: return@run
            i = R.id.back
            val back = ViewFinder.find(view, R.id.back) as VImage? ?: return@run
            i = R.id.click_ring_switch_item
            val clickRingSwitchItem = ViewFinder.find(view, R.id.click_ring_switch_item) as MeItemView?
                ?: return@run
            i = R.id.feedback_item
            val feedbackItem = ViewFinder.find(view, R.id.feedback_item) as MeItemView? ?: return@run
            i = R.id.preference
            val me = ViewFinder.find(view, R.id.preference) as MeItemView? ?: return@run
            i = R.id.privacy_policy
            val privacyPolicy = ViewFinder.find(view, R.id.privacy_policy) as MeItemView? ?: return@run
            i = R.id.share
            val share = ViewFinder.find(view, R.id.share) as MeItemView? ?: return@run
            i = R.id.status_bar
            // The status bar spacer is only checked for presence; it is not kept in the binding.
            ViewFinder.find(view, R.id.status_bar) as VStatusBarOffsetSpace? ?: return@run
            i = R.id.terms_of_user
            val termsOfUser = ViewFinder.find(view, R.id.terms_of_user) as MeItemView? ?: return@run
            i = R.id.version
            val version = ViewFinder.find(view, R.id.version) as VText? ?: return@run
            val layout = view as LinearLayout
            // binding.preference in the handlers below is the view found under R.id.preference,
            // passed here as me.
            this.binding = ActSettingsBinding(
                layout, accountManagement,
                back, clickRingSwitchItem, feedbackItem, me, privacyPolicy, share,
                termsOfUser, version
            );
            setContentView(layout);
            ViewHelper.setDebouncedClickListener(
                binding.back,
                ClickActionHandler(this, 3),
                null
            );
            ViewHelper.setDebouncedClickListener(
                binding.feedbackItem,
                ViewActionHandler(this, 4),
                null
            )
            // The account management row is visible only when the session's grant type equals
            // "oauth"; any other value, null included, hides it, though its click handler is still
            // attached below.
            ViewHelper.setVisible(binding.accountManagement, SessionRepo.instance.getGrantType() == "oauth");
            ViewHelper.setDebouncedClickListener(
                binding.preference,
                ActionDispatcher2(this, 3),
                null
            );
            ViewHelper.setDebouncedClickListener(
                binding.privacyPolicy,
                ClickDispatcher5(this, 2),
                null
            );
            ViewHelper.setDebouncedClickListener(
                binding.termsOfUser,
                ViewActionHandler3(this, 4),
                null
            ); // 条款协议
            ViewHelper.setDebouncedClickListener(
                binding.accountManagement,
                ClickDispatcher3(this, 5),
                null
            );
            ViewHelper.setStartDrawable(
                binding.share.subTitle,
                ContextCompat.getDrawable(this, R.drawable.mepage_icon_share)
            );
            ViewHelper.setDebouncedClickListener(
                binding.share,
                ViewActionCallback(this, 6),
                null
            ) // 分享给朋友
            val appVersion = AppContext.instance.appVersion;
            binding.version.setText("Version: " + appVersion)
            val it3 = binding.clickRingSwitchItem;
            val anObject: Boolean = clickRingSwitch.get();
            val checkedHandler = ClickRingCheckedHandler(this)
            // The switch is shown in place of the row's trailing view.
            ViewHelper.setVisible(it3.binding.switchButton, true)
            ViewHelper.setVisible(it3.binding.trailingView, false)
            // Checked state comes from the preference, true when nothing is saved; it is set
            // before the listener below is attached, so this call does not reach
            // ClickRingCheckedHandler.
            it3.binding.switchButton.setChecked(anObject)
            it3.binding.switchButton.setOnCheckedChangeListener(CheckedChangeAdapter(checkedHandler))
            // Observed with this activity as owner; when the user live data is null nothing is
            // observed.
            AppState.getAuthUser().getUserLiveData()
                ?.observe(this, SettingsObserver(this, 0))
            val it4 = viewModel.data
            val orCreator = ViewStateHandler(this)
            // Updates from the view model's data go through ActionConsumer to the
            // ViewStateHandler, delivered only while the activity is at least started.
            it4.observe(this, ActionConsumer(orCreator, 5))
            // The shared boolean signal goes through bindLifecycle and a filter built from
            // ToBooleanFunction, and only values that pass reach the ClickHandler subscriber.
            val bindLifecycle = bindLifecycle(SignalHolder.booleanSubject.asObservable())
            bindLifecycle.filter(BooleanPredicateAdapter(ToBooleanFunction))
                .subscribe(RxUtils.createWithCallerTrace(
                    ClickHandler(
                        this,
                        2
                    )
                ))
            // 埋点
            AnalyticsTracker.trackPageViewByName(
                AppState.getTrack(),
                "p_meow_settings"
            )
            return ;
        }
        // Reached only when a lookup failed; getResourceName turns the id left in i into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(
            view.resources.getResourceName(i)
        ))
    }

    companion object
}
