/*
 * Wraps a single-line job text field in a LinearLayout that builds its children in onFinishInflate
 * and joins a validation chain through validate. Typed text passes the length and character
 * filters into jobEt; the focus listener and text watcher are handed this component, and the
 * callbacks stored through the setters sit in its fields. A server audit result given to
 * setServerValidPass sets the error line and background, and validate later reads it. binding is
 * lateinit, so any method that touches it before inflation finishes throws.
 */
package dramero.world.android.viewmodel.ugc.prompt.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import kotlin.jvm.JvmOverloads

import app.core.AppContext
import app.core.AppState
import app.core.AuditResult
import app.core.AuditState
import app.core.EditAvatarBinding
import app.core.FocusState
import app.core.ImageCodecUtils
import app.core.MedalImageSpan
import app.core.StringResources
import app.core.UgcJobFocusListener
import app.core.UgcTextWatcher2
import app.core.ValidationHandler
import app.core.DimenUtils
import app.core.NicknameCharFilter

import meow.world.hello.R

import v.VEditText
import v.VText

/**
 * Only the (Context, AttributeSet?) constructor exists, because no parameter has a default. That
 * is the signature XML inflation calls.
 */
class ChatBotUGCJobComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), ValidationHandler {
    private val tag = "ChatBotUGCJobComponent"
    /**
     * The same value caps input in LengthFilter and forms the starting counter label, so "0/20"
     * shows before any typing.
     */
    internal val maxLength = 20
    /**
     * These three callbacks are null until the matching setter is called.
     */
    internal var loseFocusListener: ((String) -> Unit)? = null
    internal var hasFocusListener: (() -> Unit)? = null
    internal var checkOtherChildFocusListener: ((View) -> Boolean)? = null
    /**
     * Holds only what setTextValue last received. getTextValue reads the EditText instead, so the
     * two differ once the user types.
     */
    internal var text = "" //初始值
    internal lateinit var binding: EditAvatarBinding
    /**
     * It starts at NONE, and validate treats NONE as not passed whenever the audit switch is on.
     */
    internal var serverValidStatus = AuditResult.NONE

    /**
     * An empty field skips the audit check and goes straight on to currentHandler. A non-empty
     * field fails only when the audit switch is on and the status is not PASS. For example, "chef"
     * with status NONE returns a failed AuditState with the relationship string. Every other case
     * also ends in currentHandler.validate.
     */
    override fun validate(currentHandler: ValidationHandler, depth: Int): AuditState {
        // The check uses the untrimmed text, so a field of only spaces counts as non-empty and
        // goes through the audit check, even though getTextValue would return "".
        if (TextUtils.isEmpty(binding.jobEt.text.toString())) {
            ImageCodecUtils.logInfo(tag, "current input text is empty valid pass")
            return currentHandler.validate(currentHandler, depth)
        } else {
            if (AppState.cfgs.isCharacterTextAuditEnabled()) {
                if (serverValidStatus != AuditResult.PASS) {
                    ImageCodecUtils.logInfo(tag, "current input text is isServerValidPass false")
                    return AuditState(
                        1,
                        false,
                        StringResources.getString(R.string.MOEW_UGC_PROMPT_RELATIONSHIP)
                    )
                }
            } else {
                ImageCodecUtils.logInfo(tag, "UgcCharacterTextAudit switch is false")
            }
        }
        return currentHandler.validate(currentHandler, depth)
    }

    /**
     * The when covers all three FocusState values, so adding a state forces a new branch here.
     */
    fun updateBackground(focusState: FocusState) {
        val bg = when (focusState) {
            FocusState.DEFAULT -> R.drawable.chat_bot_ugc_create_prompt_edit_default_bg
            FocusState.FOCUS -> R.drawable.chat_bot_ugc_create_prompt_edit_focus_bg
            FocusState.INVALID -> R.drawable.chat_bot_ugc_create_prompt_edit_invalid_bg
        }
        binding.containerFL.setBackgroundResource(bg)
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so its root becomes
     * this component's only child. Each findViewById throws a NullPointerException naming the
     * missing resource.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context).inflate(
            R.layout.layout_chat_bot_ugc_job_component, this, false
        ).run {
            addView(this)
            val containerFL = this.findViewById<FrameLayout>(R.id.containerFL)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.containerFL))
            val jobEt = this.findViewById<VEditText>(R.id.jobEt)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.jobEt))
            val limitTv = this.findViewById<VText>(R.id.limitTv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.limitTv))
            val validErrorTv = this.findViewById<VText>(R.id.validErrorTv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.validErrorTv))
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            binding = EditAvatarBinding(
                this as LinearLayout, containerFL, jobEt, limitTv, validErrorTv
            )
            binding.limitTv.text = "0/${(maxLength)}"
            // Filters run in order, so the 20-character cap applies before NicknameCharFilter sees
            // the text.
            val arrays = mutableListOf<InputFilter>()
            arrays.add(InputFilter.LengthFilter(maxLength))
            arrays.add(NicknameCharFilter())
            binding.jobEt.filters = (arrays.toTypedArray())
            // The listeners are attached only after binding is assigned, so they can reach it from
            // the component they are given.
            binding.jobEt.onFocusChangeListener = UgcJobFocusListener(this@ChatBotUGCJobComponent)
            binding.jobEt.addTextChangedListener(UgcTextWatcher2(this@ChatBotUGCJobComponent))
        }
    }

    /**
     * REJECT shows the error line and the invalid background. Every other status hides the line
     * and resets to the default background, even while the field has focus.
     */
    fun setServerValidPass(status: AuditResult) {
        serverValidStatus = status
        binding.validErrorTv.visibility = if (serverValidStatus == AuditResult.REJECT) {
            View.VISIBLE
        } else View.GONE
        updateBackground(if (serverValidStatus == AuditResult.REJECT) FocusState.INVALID else FocusState.DEFAULT)

        if (serverValidStatus == AuditResult.REJECT) {
            // On each REJECT call the message is rebuilt with one space inserted at index 0. An
            // image span covers that space, so the warning icon is drawn before the text.
            binding.validErrorTv.text = SpannableStringBuilder(
                StringResources.getString(R.string.MOEW_UGC_TEXT_ADUIT_REJECT_TEXT)
            ).apply {
                val context = AppContext.context
                val width = DimenUtils.dp(14f)
                val height = DimenUtils.dp(14f)
                val resource = context.resources
                insert(0, " ")
                // The icon is decoded and scaled to 14dp by 14dp on every REJECT call.
                val bitmap = BitmapFactory.decodeResource(resource, R.drawable.fr_ic_dramero_warnning)
                val bitmapAfterScaled = Bitmap.createScaledBitmap(
                    bitmap, width, height, true
                )
                setSpan(
                    MedalImageSpan(context, bitmapAfterScaled),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Setting the text runs the EditText's input filters and the attached watcher, so content over
     * 20 characters is cut in the field but kept whole in text.
     */
    fun setTextValue(content: String) {
        text = content
        binding.jobEt.text = Editable.Factory.getInstance().newEditable(text)
    }

    fun getEditTextView(): EditText =   binding.jobEt

    fun getTAG() = tag

    /**
     * Trimming means "  chef " comes back as "chef".
     */
    fun getTextValue(): String {
        return binding.jobEt.text.toString().trim()
    }

    fun setCheckOtherChildFocusListener(listener: ((View) -> Boolean)?) {
        checkOtherChildFocusListener = listener
    }

    fun setHasFocusListener(listener: (() -> Unit)?) {
        hasFocusListener = listener
    }

    fun setLoseFocusListener(listener: ((String) -> Unit)?) {
        loseFocusListener = listener
    }
}
