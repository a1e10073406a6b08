/*
 * Runs the prompt step of character creation: it restores a draft into seven input components,
 * validates them as one chain and saves the edits back when the user leaves. onCreate loads the
 * draft into the view model, inflates the binding, wires focus and click listeners, then fills the
 * fields and runs a first validation. Server review results arrive through the on…Validated
 * methods, which store the value and status in the draft and revalidate. Both the focus handlers
 * and scrolling share keyboardVisible and the keyboard height to decide when to hide the keyboard
 * or move content out from under it.
 */
package dramero.world.android.viewmodel.ugc.prompt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.core.ViewClickAction3
import app.core.AnalyticsTracker
import app.core.AppState
import app.core.ApplyPlayTagsAction
import app.core.AuditState
import app.core.UgcCreatePromptClose
import app.core.ChooseTagsListener
import app.core.ViewActionHandler3
import app.core.ActionDispatcher2
import app.core.DelayedTask
import app.core.DescriptionFocusLostHandler
import app.core.DimenUtils
import app.core.CallbackObserver
import app.core.GreetingEditInitializer
import app.core.ClickDispatcher3
import app.core.HideKeyboardTouchListener
import app.core.ImageCodecUtils
import app.core.IntroComponentAction
import app.core.IntroFocusLostListener
import app.core.JobFieldListener
import app.core.LongDescriptionOpener
import app.core.ResultCallback4
import app.core.MultiActionListener
import app.core.PromptActivatedLambda
import app.core.PromptClickHandler
import app.core.PromptClickLambda
import app.core.PromptMode
import app.core.UGCPromptCallback
import app.core.PromptViewClickLambda
import app.core.AuditContentViewModel as PromptViewModel
import app.core.ClickDispatcher5
import app.core.ViewActionHandler
import app.core.UGCJobBinder
import app.core.UGCPromptBinding
import app.core.UGCPromptObserver
import app.core.UgcDraftDialogs
import app.core.UgcGreetingEditListener
import app.core.UgcNicknameInput
import app.core.UgcPromptClickLambda
import app.core.UgcPromptTimestampAction
import app.core.ValidationChain
import app.core.ViewHelper
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import meow.world.hello.R
import dramero.world.android.network.datakt.StepType
import dramero.world.android.network.datakt.UgcDraftData
import dramero.world.android.viewmodel.app.DrameRoAct
import dramero.world.android.viewmodel.ugc.prompt.component.ChatBotUGCJobComponent
import dramero.world.android.viewmodel.ugc.prompt.widget.ChooseTagsView

/**
 * Description:  Ugc create prompt page
 */
class UGCCreatePromptAct : DrameRoAct() {
    /**
     * Set in onCreate; componentGroup and any listener that reads the binding must not run before
     * it.
     */
    lateinit var binding: UGCPromptBinding

    /**
     * Created on first access, so onCreate's initDraft call is the point where the view model
     * comes into existence.
     */
    val viewModel: PromptViewModel by lazy {
        ViewModelProvider(this).get(PromptViewModel::class.java)
    }

    /**
     * Assigned during onCreate, because result launchers have to be registered before the activity
     * is started.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * The tag chooser overlay; onBackPressed closes it first, before offering to exit.
     */
    var chooseTagsView: ChooseTagsView?  = null
    /**
     * Validation order follows the argument order: avatar, name, long description, intro,
     * greeting, tags, job. Because it is lazy and reads binding, its first use must come after
     * binding is inflated.
     */
    val componentGroup: ValidationChain by lazy {
        ValidationChain(
            binding.avatarCmp,
            binding.nameCmp,
            binding.longDescriptionCmp,
            binding.introCmp,
            binding.greetingCmp,
            binding.tagCmp,
            binding.jobCmp,
        )
    }

    /**
     * Starts false, so hideKeyboard2 does nothing until the keyboard is reported as shown.
     */
    var keyboardVisible = false

    val keyboardListener = MultiActionListener(this, 4)

    /**
     * Read once per activity instance; a config change later in the session is not picked up.
     */
    val isFeatureEnabled: Boolean by lazy {
        AppState.cfgs.isCharacterTextAuditEnabled()
    }

    /**
     * Starts at construction and is refreshed on every checkNeedScrollHeight call.
     */
    var lastInteractionTime = System.currentTimeMillis()

    /**
     * Calls hideKeyboard only when the keyboard is tracked as visible, so it can be called from
     * any tap without side effects.
     */
    fun hideKeyboard2() {
        if (keyboardVisible) {
            hideKeyboard()
        }
    }

    /**
     * Hides the keyboard when an EditText other than [view] holds the focus.
     */
    fun checkOtherChildFocus(view: View): Boolean {
        // True is returned even when the keyboard was already hidden, as long as another EditText
        // held focus.
        var handled = false
        // Only a focused EditText counts; a focused non-text view or no focus leaves the result
        // false.
        if (binding.root.findFocus() != null && binding.root.findFocus() is EditText) {
            if (binding.root.findFocus() != view) {
                hideKeyboard2()
                handled = true
            }
        }
        return handled
    }

    /**
     * Moves the content up when the keyboard covers the given field.
     */
    fun checkNeedScrollHeight(view: View) {
        // Each check counts as an interaction, whether or not content ends up moving.
        lastInteractionTime = System.currentTimeMillis()
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Bottom edge of the field in screen coordinates: top from getLocationOnScreen plus the
        // view's height.
        val viewBottom = location[1] + view.height
        val spaceBelow = ViewHelper.getScreenHeight() - viewBottom
        // Overlap between the keyboard and the field plus the bottom inset. Example: screen 2000,
        // field bottom 1700 gives spaceBelow 300; keyboard 800 and inset 0 give diff 500.
        val diff = DimenUtils.bottomInset + ((keyboardHeight.get() as Int) - spaceBelow)
        // Overlaps of 10dp or less are ignored, so small ones do not jitter the layout.
        if (diff > DimenUtils.dp2px(10f)) {
            ImageCodecUtils.logInfo("UGCCreatePromptAct", "checkNeedScrollHeight diff:$diff")
            // The job component shifts the whole container up by diff and schedules a task 200 ms
            // later. Every other field scrolls the scroll view down by diff instead.
            if (view is ChatBotUGCJobComponent) {
                binding.container.translationY = binding.scrollView.translationY - diff
                binding.root.postDelayed(DelayedTask(this, 4), 200L)
            } else {
                binding.scrollView.scrollY = binding.scrollView.scrollY + diff
            }
        }
    }

    /**
     * Only non-empty input replaces a stored value, so clearing a field never erases the draft:
     * input "" with a stored nickname "Ann" keeps "Ann". Tags and avatar are not copied here.
     * Without a draft, nothing is saved.
     */
    fun saveDraftFromInputs() {
        viewModel.draft?.also { draft ->
            draft.nickname =
                binding.nameCmp.getTextValue().let { if (it.isNotEmpty() && it != draft.nickname) it else draft.nickname }
            draft.systemPrompt =
                binding.longDescriptionCmp.getTextValue().let { if (it.isNotEmpty() && it != draft.systemPrompt) it else draft.systemPrompt }
            draft.introPrompt =
                binding.introCmp.getTextValue().let { if (it.isNotEmpty() && it != draft.introPrompt) it else draft.introPrompt }
            draft.greetingPrompt =
                binding.greetingCmp.getTextValue().let { if (it.isNotEmpty() && it != draft.greetingPrompt) it else draft.greetingPrompt }
            draft.job =
                binding.jobCmp.getTextValue().let { if (it.isNotEmpty() && it != draft.job) it else draft.job }
        }
    }

    /**
     * With a draft, a dialog offers two outcomes: save inputs, mark the PROMPT step and close; or
     * discard the draft and close. Without a draft the page closes at once.
     */
    fun confirmExit() {
        if (viewModel.draft != null) {
            UgcDraftDialogs.showSaveDraftDialog(this, {
                saveDraftFromInputs()
                viewModel.markStep(StepType.PROMPT)
                finish()
            }, {
                viewModel.discardDraft()
                finish()
            })
        } else {
            finish()
        }
    }

    /**
     * Resets the chain to its first step before each run, so every validation starts at the
     * avatar. The result goes to viewModel.state only when updateState is true; otherwise it is
     * just returned.
     */
    fun validateAll(updateState: Boolean): AuditState {
        componentGroup.currentStep = 0
        val ok = componentGroup.validate(componentGroup, 0)
        ImageCodecUtils.logInfo("UGCCreatePromptAct", "valid  all condition result: $ok")
        if (updateState) {
            viewModel.state.emit(ok)
        }
        return ok
    }

    fun validate(updateState: Boolean) = validateAll(updateState)

    fun saveInput() = saveDraftFromInputs()

    fun promptViewModel() = viewModel

    /** A tap on the page's background closes the keyboard. */
    fun onBackgroundTap() = hideKeyboard2()

    /**
     * Stores the name and the review mode's enum name in the draft; onCreate later turns that name
     * back into a mode with parseReviewStatus. The field shows the mode even when there is no
     * draft.
     */
    fun onNameValidated(value: String, mode: PromptMode, updateState: Boolean) {
        viewModel.draft?.also {
            it.nickname = value
            it.nameStatus = mode.name
        }
        binding.nameCmp.setServerValidPass(mode)
        if (updateState) {
            validateAll(true)
        }
    }

    /**
     * Same flow as onNameValidated for the intro field and its status.
     */
    fun onIntroValidated(value: String, mode: PromptMode, updateState: Boolean) {
        viewModel.draft?.also {
            it.introPrompt = value
            it.introPromptStatus = mode.name
        }
        binding.introCmp.setServerValidPass(mode)
        if (updateState) {
            validateAll(true)
        }
    }

    /**
     * Same flow as onNameValidated for the greeting field and its status.
     */
    fun onGreetingValidated(value: String, mode: PromptMode, updateState: Boolean) {
        viewModel.draft?.also {
            it.greetingPrompt = value
            it.greetingPromptStatus = mode.name
        }
        binding.greetingCmp.setServerValidPass(mode)
        if (updateState) {
            validateAll(true)
        }
    }

    /**
     * Unlike the other three callbacks, this one always revalidates and emits the result.
     */
    fun onJobValidated(value: String, mode: PromptMode) {
        viewModel.draft?.also {
            it.job = value
            it.jobStatus = mode.name
        }
        binding.jobCmp.setServerValidPass(mode)
        validateAll(true)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Clearing all system UI flags resets any light-bar or fullscreen flags that were set
        // earlier. Status and navigation bars then get the same dark color.
        window.decorView.systemUiVisibility = 0
        setStatusBarColor2(ContextCompat.getColor(this, R.color.common_color_03030e))
        window.navigationBarColor = ContextCompat.getColor(this, R.color.common_color_03030e)
    }

    /**
     * Back first closes the tag chooser if it is visible; only a second back leads to the exit
     * dialog.
     */
    override fun onBackPressed() {
        if (ViewHelper.isVisible(chooseTagsView)) {
            ViewHelper.setVisible(chooseTagsView, false)
        } else {
            confirmExit()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the draft under the same key that start writes; with no extra, initDraft receives
        // null.
        viewModel.initDraft(intent.getParcelableExtra<UgcDraftData>("ugc_draft_data"))
        binding = UGCPromptBinding.inflate(layoutInflater)
        resultLauncher = viewModel.registerResult(this)
        val contentView = View(this)
        @Suppress("UNCHECKED_CAST")
        addStatusBarPadding(binding.root, contentView, keyboardListener as ResultCallback4<Boolean, Int>)
        setContentView(contentView)
        // Kept in a field so onBackPressed can check and hide the chooser without going through
        // the binding.
        chooseTagsView = binding.chooseTags.root
        chooseTagsView?.chooseListener = ChooseTagsListener(this)
        binding.avatarCmp.avatarValidPassListener = UgcCreatePromptClose(this)
        binding.nameCmp.setHasFocusListener(UgcPromptTimestampAction(this))
        binding.nameCmp.setLoseFocusListener(UgcNicknameInput(this))
        binding.nameCmp.setCheckOtherChildFocusListener(UgcPromptClickLambda(this))
        binding.longDescriptionCmp.loseFocusListener = DescriptionFocusLostHandler(this)

        binding.longDescriptionCmp.hasFocusListener = LongDescriptionOpener(this)

        binding.longDescriptionCmp.checkOtherChildFocusListener = PromptClickLambda(this)

        binding.introCmp.loseFocusListener = IntroFocusLostListener(this)

        binding.introCmp.hasFocusListener = IntroComponentAction(this)

        binding.introCmp.checkOtherChildFocusListener = PromptViewClickLambda(this)


        binding.greetingCmp.loseFocusListener = UgcGreetingEditListener(this)

        binding.greetingCmp.hasFocusListener = GreetingEditInitializer(this)

        binding.greetingCmp.checkOtherChildFocusListener = PromptViewClickLambda(this)

        binding.tagCmp.setChooseActionListener(UGCPromptObserver(this))

        binding.tagCmp.setValidActionListener(ApplyPlayTagsAction(this))


        binding.jobCmp.setLoseFocusListener(JobFieldListener(this))

        binding.jobCmp.setHasFocusListener(UGCJobBinder(this))

        binding.jobCmp.setCheckOtherChildFocusListener(PromptClickHandler(this))
        ViewHelper.setDebouncedClickListener(binding.submitBtn, ViewActionHandler(this, 7), null)
        ViewHelper.setDebouncedClickListener(binding.container, ActionDispatcher2(this, 5), null)
        ViewHelper.setDebouncedClickListener(binding.root, ClickDispatcher5(this, 4), null)
        ViewHelper.setDebouncedClickListener(binding.closeIv, ViewActionHandler3(this, 7), null)
        ViewHelper.setDebouncedClickListener(binding.helpContainer, ClickDispatcher3(this, 8), null)
        binding.scrollView.scrollListener = UGCPromptCallback(this)
        binding.scrollView.setOnTouchListener(HideKeyboardTouchListener(this))
        ViewHelper.setDebouncedClickListener(binding.aiWriterTv, ViewClickAction3(this, 8), null)
        // 立即初始化数据
        viewModel.setup(this, true)
        // Observers of state see each validateAll(true) result, including the one run at the end
        // of this method.
        viewModel.state.observe(this, CallbackObserver(PromptActivatedLambda(this), 3))

        // Text is restored before review statuses, and the long description has no stored status
        // to restore. A null field becomes an empty string and null tags an empty list. The final
        // validateAll makes the published state match the restored draft.
        viewModel.draft?.let { draft ->
            binding.nameCmp.setTextValue(draft.nickname ?: "")
            binding.nameCmp.setServerValidPass(UgcDraftDialogs.parseReviewStatus(draft.nameStatus))
            binding.longDescriptionCmp.setTextValue(draft.systemPrompt ?: "")
            binding.introCmp.setTextValue(draft.introPrompt ?: "")
            binding.introCmp.setServerValidPass(UgcDraftDialogs.parseReviewStatus(draft.introPromptStatus))
            binding.greetingCmp.setTextValue(draft.greetingPrompt ?: "")
            binding.greetingCmp.setServerValidPass(UgcDraftDialogs.parseReviewStatus(draft.greetingPromptStatus))
            binding.jobCmp.setTextValue(draft.job ?: "")
            binding.jobCmp.setServerValidPass(UgcDraftDialogs.parseReviewStatus(draft.jobStatus))
            binding.tagCmp.setTags(draft.playTags ?: arrayListOf())
            validateAll(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from another screen counts as a further page
        // view.
        AnalyticsTracker.trackPageViewByName(AppState.track, "p_ugc_prompt_view")
    }

    /**
     * Static entry points for callers outside this class; each one forwards to the matching
     * instance method of the given activity.
     */
    companion object {
        /** The companion under the name that the image page's "next" handler uses. */
        val launcher get() = this

        /** Validates the form and publishes the result to the submit button. */
        @JvmStatic
        fun validateAndPublish(act: UGCCreatePromptAct) {
            act.validateAll(true)
        }

        @JvmStatic
        fun adjustScrollForKeyboard(act: UGCCreatePromptAct, view: View) = act.checkNeedScrollHeight(view)

        @JvmStatic
        fun getFeatureFlag(act: UGCCreatePromptAct) = act.isFeatureEnabled

        @JvmStatic
        fun handleOutsideTouch(act: UGCCreatePromptAct, view: View) = act.checkOtherChildFocus(view)

        @JvmStatic
        fun onJobValidated(act: UGCCreatePromptAct, value: String, mode: PromptMode) = act.onJobValidated(value, mode)

        fun openDraft(ctx: Context, draft: UgcDraftData?) = start(ctx, draft)

        /**
         * A null draft is put into the intent as well, and onCreate then reads it back as null.
         */
        fun start(ctx: Context, draft: UgcDraftData?) {
            val intent = Intent(ctx, UGCCreatePromptAct::class.java)
            intent.putExtra("ugc_draft_data", draft)
            ctx.startActivity(intent)
        }
    }
}
