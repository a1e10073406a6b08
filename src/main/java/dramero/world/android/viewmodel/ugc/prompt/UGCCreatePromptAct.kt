package dramero.world.android.viewmodel.ugc.prompt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import core.AiWriterClickAction
import app.core.AnalyticsTracker
import app.core.AppState
import app.core.ApplyPlayTagsAction
import app.core.AuditState
import core.AvatarValidPassListener
import core.ChooseTagsListener
import core.CloseClickAction
import core.ContainerClickAction
import app.core.DelayedTask
import app.core.DescriptionFocusLostHandler
import app.core.DimenUtils
import core.GreetingCheckListener
import app.core.GreetingEditInitializer
import core.HelpClickAction
import app.core.HideKeyboardTouchListener
import app.core.ImageCodecUtils
import app.core.IntroComponentAction
import app.core.IntroFocusLostListener
import app.core.JobFieldListener
import app.core.LongDescriptionOpener
import core.MainHandler
import app.core.MultiActionListener
import app.core.PromptActivatedLambda
import app.core.PromptClickHandler
import app.core.PromptClickLambda
import core.PromptMode
import app.core.UGCPromptCallback
import app.core.PromptViewClickLambda
import core.PromptViewModel
import core.RootClickAction
import core.SubmitClickAction
import app.core.UGCJobBinder
import app.core.UGCPromptBinding
import app.core.UGCPromptObserver
import app.core.UgcDraftDialogs
import app.core.UgcGreetingEditListener
import app.core.UgcNicknameInput
import app.core.UgcPromptClickLambda
import app.core.UgcPromptTimestampAction
import app.core.ValidationChain
import core.ValueObserver
import app.core.ViewHelper
import app.core.ds4
import app.core.e5
import app.core.pg0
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
    lateinit var binding: UGCPromptBinding

    val viewModel: PromptViewModel by lazy {
        ds4(this).a(PromptViewModel::class.java) as PromptViewModel
    }

    lateinit var resultLauncher: e5<Intent>

    var chooseTagsView: ChooseTagsView?  = null
    /**
     * Built lazily because it reads binding. Touching it before onCreate assigns binding throws.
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

    var keyboardVisible = false

    val keyboardListener = MultiActionListener(this, 4)

    private val isFeatureEnabled: Boolean by lazy {
        AppState.cfgs.featureEnabled()
    }

    var lastInteractionTime = System.currentTimeMillis()

    fun hideKeyboard2() {
        if (keyboardVisible) {
            hideKeyboard()
        }
    }

    /**
     * Hides the keyboard when an EditText other than [view] holds the focus.
     */
    fun checkOtherChildFocus(view: View): Boolean {
        // True only when an EditText other than the given view holds focus. No focus, or focus on
        // a non-EditText view, returns false.
        var handled = false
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
        lastInteractionTime = System.currentTimeMillis()
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewBottom = location[1] + view.height
        val spaceBelow = ViewHelper.getScreenHeight() - viewBottom
        // Worked example: screen 2000 px, field bottom at 1500, so 500 px lie below it; with an
        // 800 px keyboard and a zero inset, diff is 300 and the content moves by 300 px.
        // keyboardHeight must hold an Int or the cast throws.
        val diff = DimenUtils.bottomInset + ((keyboardHeight.get() as Int) - spaceBelow)
        // Overlaps of 10 dp or less are ignored, so small overlaps do not make the page jump.
        if (diff > DimenUtils.dp2px(10f)) {
            ImageCodecUtils.logInfo("UGCCreatePromptAct", "checkNeedScrollHeight diff:$diff")
            // The job field moves the whole container instead of scrolling, and a task is posted
            // to run 200 ms later.
            if (view is ChatBotUGCJobComponent) {
                binding.container.translationY = binding.scrollView.translationY - diff
                MainHandler.postDelayed(DelayedTask(this, 4), 200L)
            } else {
                binding.scrollView.scrollY = binding.scrollView.scrollY + diff
            }
        }
    }

    fun saveDraftFromInputs() {
        // Only a non-empty value that differs replaces the stored one, so clearing a field keeps
        // the previous draft text rather than saving an empty string.
        viewModel.draft?.also { draft ->
            draft.nickname =
                binding.nameCmp.textValue.let { if (it.isNotEmpty() && it != draft.nickname) it else draft.nickname }
            draft.systemPrompt =
                binding.longDescriptionCmp.textValue.let { if (it.isNotEmpty() && it != draft.systemPrompt) it else draft.systemPrompt }
            draft.introPrompt =
                binding.introCmp.textValue.let { if (it.isNotEmpty() && it != draft.introPrompt) it else draft.introPrompt }
            draft.greetingPrompt =
                binding.greetingCmp.textValue.let { if (it.isNotEmpty() && it != draft.greetingPrompt) it else draft.greetingPrompt }
            draft.job =
                binding.jobCmp.textValue.let { if (it.isNotEmpty() && it != draft.job) it else draft.job }
        }
    }

    fun confirmExit() {
        // Without a draft the page closes without asking.
        if (viewModel.draft != null) {
            UgcDraftDialogs.showSaveDraftDialog(this, {
                saveDraftFromInputs()
                // Saving also records the prompt step on the view model before closing, while
                // discarding drops the draft.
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

    fun validateAll(updateState: Boolean): AuditState {
        // The step is reset before each run so a previous pass cannot leave the chain starting
        // partway through. Fields are checked in the order given to the chain, from avatar to job.
        componentGroup.currentStep = 0
        val ok = componentGroup.runStep(componentGroup, 0)
        ImageCodecUtils.logInfo("UGCCreatePromptAct", "valid  all condition result: $ok")
        // The result is always returned, but it is pushed to the observed state only when
        // updateState is true.
        if (updateState) {
            viewModel.state.j(ok)
        }
        return ok
    }

    fun onNameValidated(value: String, mode: PromptMode, updateState: Boolean) {
        viewModel.draft?.also {
            it.nickname = value
            // The status is kept as the enum name. onCreate reads it back through
            // parseReviewStatus, so the two must stay in step.
            it.nameStatus = mode.name
        }
        binding.nameCmp.setServerValidPass(mode)
        if (updateState) {
            validateAll(true)
        }
    }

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

    fun onJobValidated(value: String, mode: PromptMode) {
        viewModel.draft?.also {
            it.job = value
            it.jobStatus = mode.name
        }
        binding.jobCmp.setServerValidPass(mode)
        // Unlike the other fields, a validated job always triggers a full revalidation.
        validateAll(true)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Clears every system UI visibility flag set earlier.
        window.decorView.systemUiVisibility = 0
        setStatusBarColor2(pg0.b(this, R.color.common_color_03030e))
        window.navigationBarColor = pg0.b(this, R.color.common_color_03030e)
    }

    override fun onBackPressed() {
        // An open tag picker is closed first, so back does not leave the page while it is shown.
        if (ViewHelper.isVisible(chooseTagsView)) {
            ViewHelper.setVisible(chooseTagsView, false)
        } else {
            confirmExit()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The draft must be loaded before setup and before the fields are filled from it further
        // down. A missing extra passes null.
        viewModel.initDraft(intent.getParcelableExtra<UgcDraftData>("ugc_draft_data"))
        // binding has to exist before anything reaches componentGroup or the components.
        binding = UGCPromptBinding.inflate(layoutInflater)
        resultLauncher = viewModel.registerResult(this)
        val contentView = View(this)
        addStatusBarPadding(binding.root, contentView, keyboardListener)
        setContentView(contentView)
        chooseTagsView = binding.chooseTags.root
        chooseTagsView?.setChooseListener(ChooseTagsListener(this))
        binding.avatarCmp.setAvatarValidPassListener(AvatarValidPassListener(this))
        binding.nameCmp.setHasFocusListener(UgcPromptTimestampAction(this))
        binding.nameCmp.setLoseFocusListener(UgcNicknameInput(this))
        binding.nameCmp.setCheckOtherChildFocusListener(UgcPromptClickLambda(this))
        binding.longDescriptionCmp.setLoseFocusListener(DescriptionFocusLostHandler(this))

        binding.longDescriptionCmp.setHasFocusListener(LongDescriptionOpener(this))

        binding.longDescriptionCmp.setCheckOtherChildFocusListener(PromptClickLambda(this))

        binding.introCmp.setLoseFocusListener(IntroFocusLostListener(this))

        binding.introCmp.setHasFocusListener(IntroComponentAction(this))

        binding.introCmp.setCheckOtherChildFocusListener(PromptViewClickLambda(this))


        binding.greetingCmp.setLoseFocusListener(UgcGreetingEditListener(this))

        binding.greetingCmp.setHasFocusListener(GreetingEditInitializer(this))

        binding.greetingCmp.setCheckOtherChildFocusListener(GreetingCheckListener(this))

        binding.tagCmp.setChooseActionListener(UGCPromptObserver(this))

        binding.tagCmp.setValidActionListener(ApplyPlayTagsAction(this))


        binding.jobCmp.setLoseFocusListener(JobFieldListener(this))

        binding.jobCmp.setHasFocusListener(UGCJobBinder(this))

        binding.jobCmp.setCheckOtherChildFocusListener(PromptClickHandler(this))
        ViewHelper.setDebouncedClickListener(binding.submitBtn, SubmitClickAction(this, 7), null)
        ViewHelper.setDebouncedClickListener(binding.container, ContainerClickAction(this, 5), null)
        ViewHelper.setDebouncedClickListener(binding.root, RootClickAction(this, 4), null)
        ViewHelper.setDebouncedClickListener(binding.closeIv, CloseClickAction(this, 7), null)
        ViewHelper.setDebouncedClickListener(binding.helpContainer, HelpClickAction(this, 8), null)
        binding.scrollView.scrollListener = UGCPromptCallback(this)
        binding.scrollView.setOnTouchListener(HideKeyboardTouchListener(this))
        ViewHelper.setDebouncedClickListener(binding.aiWriterTv, AiWriterClickAction(this, 8), null)
        // 立即初始化数据
        viewModel.setup(this, true)
        viewModel.state.observe(this, ValueObserver(PromptActivatedLambda(this), 3))

        // Fields are filled after all listeners are attached. A null text becomes an empty string
        // and null tags become an empty list.
        viewModel.draft?.let { draft ->
            binding.nameCmp.textValue = draft.nickname ?: ""
            binding.nameCmp.setServerValidPass(UgcDraftDialogs.parseReviewStatus(draft.nameStatus))
            binding.longDescriptionCmp.textValue = draft.systemPrompt ?: ""
            binding.introCmp.textValue = draft.introPrompt ?: ""
            binding.introCmp.setServerValidPass(UgcDraftDialogs.parseReviewStatus(draft.introPromptStatus))
            binding.greetingCmp.textValue = draft.greetingPrompt ?: ""
            binding.greetingCmp.setServerValidPass(UgcDraftDialogs.parseReviewStatus(draft.greetingPromptStatus))
            binding.jobCmp.textValue = draft.job ?: ""
            binding.jobCmp.setServerValidPass(UgcDraftDialogs.parseReviewStatus(draft.jobStatus))
            binding.tagCmp.setTags(draft.playTags ?: arrayListOf())
            // One full check so the observed state matches the restored draft right away.
            validateAll(true)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackPageViewByName(AppState.track, "p_ugc_prompt_view")
    }

    companion object {
        fun start(ctx: Context, draft: UgcDraftData?) {
            val intent = Intent(ctx, UGCCreatePromptAct::class.java)
            // The key must match the one read in onCreate. draft may be null.
            intent.putExtra("ugc_draft_data", draft)
            ctx.startActivity(intent)
        }
    }
}
