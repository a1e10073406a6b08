/*
 * Hosts the image step of a user-created character draft: it restores a saved draft into a style
 * grid and a prompt field, audits the prompt text, and relabels the start button as image
 * generation status changes. onCreate inflates the layout, checks every required view, builds the
 * binding and wires listeners, so binding must exist before any helper touches the UI.
 * promptStatus, currentPrompt and the view model's draftData are shared state: setPromptStatus
 * writes the status into both the field and the draft. On exit, confirmExit either finishes at
 * once or offers to save or delete the draft.
 */
package dramero.world.android.viewmodel.ugc.image

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager

import app.core.AnalyticsTracker
import app.core.AppContext
import app.core.AppState
import app.core.AuditResult
import app.core.AuditCallback as AuditResultCallback
import app.core.AvatarUploadPresenter
import app.core.MedalImageSpan as CenteredImageSpan
import app.core.ClickDispatcher3
import app.core.ClickHandler
import app.core.ContainerTouchListener
import app.core.DelegatingCallbackHandler
import app.core.DimenUtils
import androidx.core.content.ContextCompat
import rx.Observable
import app.core.FocusState
import app.core.CallbackObserver
import app.core.GenerateStatusCallback
import app.core.GridSpacingDecoration
import app.core.ImageGenerateStatus
import app.core.MultiActionListener
import app.core.ActUgcCreateImageBinding
import app.core.PromptInputFocusListener
import app.core.ResultCallbackHandler2
import androidx.activity.result.ActivityResultLauncher
import app.core.RxUtils
import androidx.activity.result.contract.ActivityResultContracts
import app.core.StringResources
import app.core.TextChangeSource
import app.core.UgcDraftDialogs
import app.core.UgcImageFocusListener
import app.core.UgcStyleAdapter
import app.core.ViewActionHandler
import app.core.ViewActionHandler3
import app.core.ViewFinder
import app.core.ViewHelper
import androidx.lifecycle.ViewModelProvider

import meow.world.hello.R

import v.VButton
import v.VEditText
import v.VImage
import v.VLinear
import v.VRecycler_Fixed
import v.VText

import dramero.world.android.network.datakt.AuditContentData
import dramero.world.android.network.datakt.StepType
import dramero.world.android.network.datakt.UgcDraftData
import dramero.world.android.viewmodel.app.DrameRoAct
import dramero.world.android.viewmodel.ugc.image.widget.UpLoadImageView

/**
 * Activity for the image step; the view model is created on first use and tied to this activity
 * through ViewModelProvider.
 */
class UgcCreateImageAct : DrameRoAct() {
    val viewModel by lazy {
        ViewModelProvider(this).get(AvatarUploadPresenter::class.java)
    }
    /**
     * Maximum prompt length in characters, applied to the edit field as an InputFilter in
     * onCreate.
     */
    val maxPromptLength = 1000
    /**
     * Audit outcome of the current prompt; REJECT shows the error tip and the invalid background,
     * NONE means not yet audited or audit pending.
     */
    var promptStatus = AuditResult.NONE
    /**
     * Last prompt passed to auditPrompt or restored from the draft; a call with equal text returns
     * early, so one text is audited at most once in a row.
     */
    var currentPrompt: String? = null
    lateinit var binding: ActUgcCreateImageBinding
    lateinit var ugcStyleAdapter: UgcStyleAdapter
    lateinit var routeLauncher: ActivityResultLauncher<Intent>
    lateinit var pickImageLauncher: ActivityResultLauncher<Intent>

    /**
     * Returns the same lazily created view model used throughout this activity.
     */
    fun draftViewModel() = viewModel

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        // Clears all system UI visibility flags before the status and navigation bars are given
        // the dark color.
        window.decorView.systemUiVisibility = 0
        setStatusBarColor2(ContextCompat.getColor(this, meow.world.hello.R.color.common_color_03030e))
        window.navigationBarColor = ContextCompat.getColor(this, meow.world.hello.R.color.common_color_03030e)
    }

    /**
     * On each ACTION_DOWN, hides the keyboard when a VEditText has focus and the touch falls
     * outside its on-screen bounds; the event is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is VEditText) {
                val rect = Rect()
                v.getGlobalVisibleRect(rect)
                // 如果点击的不是输入框区域，则隐藏键盘
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    hideKeyboard()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The UNKNOWN state is tracked only while the draft has no taskId, so a draft that already
     * started a task does not log it; every other state is always tracked, and the button text
     * always updates.
     */
    fun onGenerateStateChanged(stringId: Int, stateText: String, state: ImageGenerateStatus) {
        if (state == ImageGenerateStatus.UNKNOWN) {
            if (TextUtils.isEmpty(viewModel.draftData?.taskId)) {
                AppState.instance.tracker().trackEvent("e_ugc_image_generate_state", hashMapOf("state" to stateText))
            }
        } else {
            AppState.instance.tracker().trackEvent("e_ugc_image_generate_state", hashMapOf("state" to stateText))
        }
        binding.start.text = StringResources.getString(stringId)
    }

    /**
     * Stores the text before the config and empty checks, so disabled auditing or empty text still
     * updates currentPrompt. Otherwise status resets to NONE and the repo audit result later sets
     * PASS or REJECT; an error is treated as REJECT.
     */
    fun auditPrompt(text: String) {
        if (TextUtils.equals(text, currentPrompt)) return
        currentPrompt = text
        if (!AppState.cfgs.isCharacterTextAuditEnabled() || TextUtils.isEmpty(text)) return
        handlePromptAuditStart()
        AppState.ugcRepo.auditText(text, "ugc_image_prompt_audit").observe(
            this,
            CallbackObserver(
                AuditResultCallback(
                    { auditResult: AuditContentData? -> handlePromptAuditResult(auditResult) },
                    { _: Throwable -> setPromptStatus(AuditResult.REJECT) }
                ),
                1
            )
        )
    }

    /**
     * Exposed under the JVM name changePromptStatus. The status name is copied into the draft, so
     * saveDraft keeps it, and the next onCreate restores it without re-auditing unless it is NONE.
     */
    @JvmName("changePromptStatus")
    fun setPromptStatus(status: AuditResult) {
        viewModel.draftData?.apply {
            imagePromptStatus = status.name
        }
        promptStatus = status
        binding.tipErrorPrompt.visibility = if (promptStatus == AuditResult.REJECT) View.VISIBLE else View.GONE
        updatePromptBackground(binding.editPrompt.hasFocus())
    }

    /**
     * REJECT wins over focus: a rejected prompt keeps the invalid background even while focused;
     * otherwise focus picks the focus background and anything else the default.
     */
    fun updatePromptBackground(hasFocus: Boolean) {
        val type = when {
            promptStatus == AuditResult.REJECT -> FocusState.INVALID
            hasFocus -> FocusState.FOCUS
            else -> FocusState.DEFAULT
        }

        val drawableId = when (type) {
            FocusState.DEFAULT -> meow.world.hello.R.drawable.chat_bot_ugc_create_prompt_edit_default_bg
            FocusState.FOCUS -> meow.world.hello.R.drawable.chat_bot_ugc_create_prompt_edit_focus_bg
            FocusState.INVALID -> meow.world.hello.R.drawable.chat_bot_ugc_create_prompt_edit_invalid_bg
        }
        binding.inputPromptRoot.setBackgroundResource(drawableId)
    }

    /**
     * Maps status to a label: UNKNOWN and FAILED both give "generate", FINISHED gives "pick"; the
     * when is exhaustive over the four states.
     */
    fun getButtonState(state: ImageGenerateStatus) = when (state) {
        ImageGenerateStatus.UNKNOWN, ImageGenerateStatus.FAILED -> "generate"
        ImageGenerateStatus.PROCESSING -> "generating"
        ImageGenerateStatus.FINISHED -> "pick"
    }

    /**
     * Back always goes through confirmExit instead of finishing directly.
     */
    override fun onBackPressed() {
        // 检查图片生成情况，如果生成过图片不为空，则弹窗
        confirmExit()
    }

    /**
     * A missing draft, or one whose avatar, reference image and prompt are all empty, finishes
     * with no dialog; otherwise the dialog's first action saves at the IMAGE step and the second
     * deletes, and both finish.
     */
    fun confirmExit() {
        val draft = viewModel.draftData
        if (draft == null || (TextUtils.isEmpty(draft.avatar) && TextUtils.isEmpty(draft.referenceImage) && TextUtils.isEmpty(draft.imagePrompt))) {
            finish()
            return
        }

        // 检查图片生成情况，如果生成过图片不为空，则弹窗
        UgcDraftDialogs.showSaveDraftDialog(this, {
            viewModel.saveDraft(StepType.IMAGE)
            finish()
        }, {
            viewModel.deleteDraft()
            finish()
        })
    }

    /**
     * A null result or any auditPassed other than true counts as REJECT.
     */
    private fun handlePromptAuditResult(auditResult: AuditContentData?) {
        setPromptStatus(if (auditResult?.auditPassed == true) AuditResult.PASS else AuditResult.REJECT)
    }

    private fun handlePromptAuditStart() {
        setPromptStatus(AuditResult.NONE)
    }

    /**
     * The draft extra is handed to the view model before any view is built, because style
     * selection and prompt restore below read draftData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initDraft(intent.getParcelableExtra<UgcDraftData>("ugc_draft_data"))
        // Each lookup below throws NullPointerException naming the resource when the view is
        // absent or the cast to a nullable type yields null.
        val contentView = layoutInflater.inflate(R.layout.act_ugc_create_image, null, false)
        // every view of the layout is required
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))
        val addStyleDesc: VText = ViewFinder.findChildViewById(contentView, R.id.add_style_desc) as VText?
            ?: throw missingView(R.id.add_style_desc)
        val addStyleTv: VText = ViewFinder.findChildViewById(contentView, R.id.add_style_tv) as VText?
            ?: throw missingView(R.id.add_style_tv)
        val back: VImage = ViewFinder.findChildViewById(contentView, R.id.back) as VImage?
            ?: throw missingView(R.id.back)
        val editPrompt: VEditText = ViewFinder.findChildViewById(contentView, R.id.edit_prompt) as VEditText?
            ?: throw missingView(R.id.edit_prompt)
        val imagePromptTv: VText = ViewFinder.findChildViewById(contentView, R.id.image_prompt_tv) as VText?
            ?: throw missingView(R.id.image_prompt_tv)
        val inputNum: VText = ViewFinder.findChildViewById(contentView, R.id.input_num) as VText?
            ?: throw missingView(R.id.input_num)
        val inputPromptRoot: ConstraintLayout = ViewFinder.findChildViewById(contentView, R.id.input_prompt_root) as ConstraintLayout?
            ?: throw missingView(R.id.input_prompt_root)
        val random: View = ViewFinder.findChildViewById(contentView, R.id.random)
            ?: throw missingView(R.id.random)
        val referencePromptDesc: VText = ViewFinder.findChildViewById(contentView, R.id.reference_prompt_desc) as VText?
            ?: throw missingView(R.id.reference_prompt_desc)
        val referencePromptTv: VText = ViewFinder.findChildViewById(contentView, R.id.reference_prompt_tv) as VText?
            ?: throw missingView(R.id.reference_prompt_tv)
        val rvContent: VRecycler_Fixed = ViewFinder.findChildViewById(contentView, R.id.rv_content) as VRecycler_Fixed?
            ?: throw missingView(R.id.rv_content)
        val scrollRoot: NestedScrollView = ViewFinder.findChildViewById(contentView, R.id.scroll_root) as NestedScrollView?
            ?: throw missingView(R.id.scroll_root)
        val start: VButton = ViewFinder.findChildViewById(contentView, com.appsflyer.R.id.start) as VButton?
            ?: throw missingView(com.appsflyer.R.id.start)
        val tipErrorPrompt: VText = ViewFinder.findChildViewById(contentView, R.id.tip_error_prompt) as VText?
            ?: throw missingView(R.id.tip_error_prompt)
        val uploadView: UpLoadImageView = ViewFinder.findChildViewById(contentView, R.id.upload_view) as UpLoadImageView?
            ?: throw missingView(R.id.upload_view)

        // binding must be assigned before setPromptStatus, updatePromptBackground or
        // onGenerateStateChanged run, since they read it.
        binding = ActUgcCreateImageBinding(
            contentView as VLinear,
            addStyleDesc,
            addStyleTv,
            back,
            editPrompt,
            imagePromptTv,
            inputNum,
            inputPromptRoot,
            random,
            referencePromptDesc,
            referencePromptTv,
            rvContent,
            scrollRoot,
            start,
            tipErrorPrompt,
            uploadView
        )
        val ugcImageFocusListener = UgcImageFocusListener(this)
        routeLauncher = viewModel.registerImageLauncher(this)
        // Both launchers are registered during onCreate, as the activity result API requires
        // registration before the activity is started.
        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ResultCallbackHandler2(viewModel, this)
        )
        val container = View(this)
        addStatusBarPadding(binding.root, container, ugcImageFocusListener)
        setContentView(container)
        AnalyticsTracker.trackPageViewByName(AppState.instance.tracker(), "p_ugc_image_view")
        ViewHelper.setDebouncedClickListener(binding.random, ClickDispatcher3(this, 7), null)

        // 14dp icon placed before the reject text
        val tipText = SpannableStringBuilder(StringResources.getString(meow.world.hello.R.string.MOEW_UGC_TEXT_ADUIT_REJECT_TEXT))
        val context = AppContext.context
        val iconWidth = DimenUtils.dp(14f)
        val iconHeight = DimenUtils.dp(14f)
        val resources = context.resources
        // A leading space is inserted so the icon span can replace character 0 to 1 and sit before
        // the reject text.
        tipText.insert(0, " ")
        val icon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, 2131165503), iconWidth, iconHeight, true)
        tipText.setSpan(CenteredImageSpan(context, icon), 0, 1, 33)
        binding.tipErrorPrompt.text = tipText
        // The tip starts hidden; setPromptStatus later shows it only for REJECT.
        ViewHelper.setVisible(binding.tipErrorPrompt, false)

        ugcStyleAdapter = UgcStyleAdapter()
        binding.rvContent.adapter = ugcStyleAdapter
        // The result is the smaller of this width and itemSpacing. With a 1080 px screen, dp(162f)
        // of 486 and itemSpacing 30: 1080 − 972 − 60 = 48, which is above 30, so 30 is used; a
        // value at or below 30 is used as it stands.
        val maxWidth = (ViewHelper.getScreenWidth() - DimenUtils.dp(162f) * 2) - 2 * DimenUtils.itemSpacing
        val realMaxWidth = if (maxWidth <= DimenUtils.itemSpacing) maxWidth else DimenUtils.itemSpacing
        binding.rvContent.layoutManager = GridLayoutManager(this, 2)
        binding.rvContent.addItemDecoration(GridSpacingDecoration(2, realMaxWidth))
        val styles = AppState.cfgs.getUgcConfig().imageStyle
        // An empty stored style selects position 0; a non-empty one selects its index in the
        // configured styles, and an unknown value leaves the selection unchanged.
        viewModel.draftData?.imageStyle?.let { value ->
            if (value.isNotEmpty()) {
                val index = styles.indexOfFirst { it.value == value }
                if (index != -1) {
                    ugcStyleAdapter.selectedPosition = index
                }
            } else {
                ugcStyleAdapter.selectedPosition = 0
            }
        }
        // The prompt text is also matched against style values; a match overrides the selection
        // made above, since this block runs second.
        viewModel.draftData?.let { draft ->
            draft.imagePrompt?.let { value ->
                val index = styles.indexOfFirst { it.value == value && value.isNotEmpty() }
                if (index != -1) {
                    ugcStyleAdapter.selectedPosition = index
                }
            }
            ugcStyleAdapter.gender = draft.gender
        }
        // Items are set after selectedPosition and gender so the first bind already reflects them.
        ugcStyleAdapter.updateItems(styles)
        ugcStyleAdapter.onItemClickListener = MultiActionListener(this, 3)

        // A non-empty restored prompt is audited only when its saved status is NONE; auditPrompt
        // records it in currentPrompt, and the later setPromptStatus reapplies the saved status.
        viewModel.draftData?.let {
            if (!TextUtils.isEmpty(it.imagePrompt)) {
                if (it.imagePromptStatus == AuditResult.NONE.name) {
                    auditPrompt(it.imagePrompt!!)
                }
                // Setting currentPrompt to the restored text makes a later auditPrompt with the
                // same text return early.
                currentPrompt = it.imagePrompt
                binding.editPrompt.setText(it.imagePrompt)
            }
            setPromptStatus(
                when (it.imagePromptStatus) {
                    AuditResult.PASS.name -> AuditResult.PASS
                    AuditResult.REJECT.name -> AuditResult.REJECT
                    else -> AuditResult.NONE
                }
            )
        }
        binding.editPrompt.setOnTouchListener(ContainerTouchListener(this, 1))
        binding.editPrompt.movementMethod = ScrollingMovementMethod.getInstance()
        binding.editPrompt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxPromptLength))
        // Text changes of the prompt field are streamed from here on, after the restored text was
        // already set above.
        Observable.create(TextChangeSource(binding.editPrompt, true))
            .subscribe(RxUtils.createWithCallerTrace(ViewActionHandler(this, 6)))
        binding.editPrompt.setOnFocusChangeListener(PromptInputFocusListener(this))
        binding.scrollRoot.setOnScrollChangeListener(DelegatingCallbackHandler(this))
        ViewHelper.setDebouncedClickListener(binding.start, ViewActionHandler3(this, 6), null)
        ViewHelper.setDebouncedClickListener(binding.back, ClickHandler(this, 4), null)
        // Lifecycle binding comes before observing generate status, so status updates arrive
        // through GenerateStatusCallback from this point.
        viewModel.bindLifecycle(this, true)
        viewModel.generateStatus()
            .observe(this, CallbackObserver(GenerateStatusCallback(this), 4))
    }

    companion object {
        /**
         * Puts the draft, possibly null, under the same extra key that onCreate reads.
         */
        fun start(ctx: Context, draft: UgcDraftData?) {
            ctx.startActivity(Intent(ctx, UgcCreateImageAct::class.java).putExtra("ugc_draft_data", draft))
        }

        /**
         * Static forwarder so a caller holding only the activity can deliver status changes to the
         * instance method.
         */
        @JvmStatic
        fun onGenerateStateChanged(
            act: UgcCreateImageAct,
            resId: Int,
            text: String,
            state: ImageGenerateStatus
        ) {
            act.onGenerateStateChanged(resId, text, state)
        }
    }
}
