/*
 * Holds a required name field that validates a minimum length and a server audit result before
 * passing control along the validation chain. onFinishInflate builds the children from the layout
 * and attaches filters, a focus listener, a length watcher and a touch listener, each given this
 * component. setServerValidPass stores the audit status and updates the error line and background.
 * validate reads both the current text and that status. The listener callbacks are stored through
 * setters so that those helper objects can call back out. Because binding is lateinit, it must be
 * used only after inflation.
 */
package dramero.world.android.viewmodel.ugc.prompt.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import kotlin.jvm.JvmOverloads

import app.core.AppContext
import app.core.AppState
import app.core.AuditResult
import app.core.AuditState
import app.core.FocusState
import app.core.ImageCodecUtils
import app.core.MedalImageSpan
import app.core.NameComponentBinding
import app.core.NameFocusListener
import app.core.NameLengthWatcher
import app.core.StringResources
import app.core.UgcNameTouchListener
import app.core.ValidationHandler
import app.core.DimenUtils
import app.core.NicknameCharFilter

import meow.world.hello.R

import v.VEditText
import v.VText

class ChatBotUGCNameComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), ValidationHandler {
    private val tag = "ChatBotUGCNameComponent"
    /**
     * Because this is fixed at true, validate always applies the length rule.
     */
    private val required = true
    internal val maxLength = 20
    internal var loseFocusListener: ((String) -> Unit)? = null
    internal var hasFocusListener: (() -> Unit)? = null
    internal var checkOtherChildFocusListener: ((View) -> Boolean)? = null
    /**
     * Written only by setTextValue, so it can lag behind what the user types.
     */
    internal var textValue = ""
    internal lateinit var binding: NameComponentBinding
    /**
     * NONE is the starting value and fails validate while text audit is enabled.
     */
    internal var serverValidStatus = AuditResult.NONE

    /**
     * The length rule comes first: "ab" fails with 0 as the first AuditState argument. "abc" moves
     * on to the audit check, which fails with 1 unless the status is PASS. Both failures carry the
     * name title string. Text that clears both checks, or any text when the audit switch is off,
     * is handed on to currentHandler.
     */
    override fun validate(currentHandler: ValidationHandler, depth: Int): AuditState {
        val text = binding.nameEt.text.toString()
        // Length is measured before trimming, so " ab" (three characters) clears the minimum even
        // though getTextValue returns "ab".
        if (required && (text.isEmpty() || text.length <= 2)) {
            ImageCodecUtils.logInfo(tag, "current input text is empty")
            return AuditState(
                0, false, StringResources.getString(R.string.MEOW_UGC_PROMPT_NAME_TITLE)
            )
        } else {
            if (AppState.cfgs.isCharacterTextAuditEnabled()) {
                if (serverValidStatus != AuditResult.PASS) {
                    ImageCodecUtils.logInfo(tag, "current input text is isServerValidPass false")
                    return AuditState(
                        1,
                        false,
                        StringResources.getString(R.string.MEOW_UGC_PROMPT_NAME_TITLE)
                    )
                }
            } else {
                ImageCodecUtils.logInfo(tag, "UgcCharacterTextAudit switch is false")
            }
        }
        return currentHandler.validate(currentHandler, depth)
    }

    fun updateBackground(focusState: FocusState) {
        val bg = when (focusState) {
            FocusState.DEFAULT -> R.drawable.chat_bot_ugc_create_prompt_edit_default_bg
            FocusState.FOCUS -> R.drawable.chat_bot_ugc_create_prompt_edit_focus_bg
            FocusState.INVALID -> R.drawable.chat_bot_ugc_create_prompt_edit_invalid_bg
        }
        binding.containerFL.setBackgroundResource(bg)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The inflated root is added as this view's only child. A missing child ID throws with the
        // resource name in the message.
        LayoutInflater.from(context).inflate(
            R.layout.layout_chat_bot_ugc_name_component, this, false
        ).run {
            addView(this)
            val containerFL = this.findViewById<FrameLayout>(R.id.containerFL)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.containerFL))
            val limitTv = this.findViewById<VText>(R.id.limitTv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.limitTv))
            val nameEt = this.findViewById<VEditText>(R.id.nameEt)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.nameEt))
            val validErrorTv = this.findViewById<VText>(R.id.validErrorTv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.validErrorTv))
            // Unlike the job field's binding, this one does not take the layout root, so the root
            // view type is not constrained here.
            binding = NameComponentBinding(containerFL, limitTv, nameEt, validErrorTv)
            binding.limitTv.text = "0/${(maxLength)}"
            val arrays = mutableListOf<InputFilter>()
            // The 20-character cap runs before NicknameCharFilter. With the 3-character minimum,
            // names that validate are 3 to 20 characters long.
            arrays.add(InputFilter.LengthFilter(maxLength))
            arrays.add(NicknameCharFilter())
            binding.nameEt.filters = (arrays.toTypedArray())
            binding.nameEt.onFocusChangeListener = NameFocusListener(this@ChatBotUGCNameComponent)
            binding.nameEt.addTextChangedListener(NameLengthWatcher(this@ChatBotUGCNameComponent))
            // The touch listener is attached in addition to the focus listener and length watcher.
            // All three receive the component after binding exists.
            binding.nameEt.setOnTouchListener(UgcNameTouchListener(this@ChatBotUGCNameComponent))
        }
    }

    /**
     * Any status other than REJECT clears the error line and restores the default background,
     * whatever the current focus.
     */
    fun setServerValidPass(status: AuditResult) {
        serverValidStatus = status
        binding.validErrorTv.visibility = if (serverValidStatus == AuditResult.REJECT) {
            View.VISIBLE
        } else View.GONE
        updateBackground(if (serverValidStatus == AuditResult.REJECT) FocusState.INVALID else FocusState.DEFAULT)
        if (serverValidStatus == AuditResult.REJECT) {
            // On each REJECT a leading space is inserted and covered by the 14dp warning icon
            // span, so the icon sits before the reject message.
            binding.validErrorTv.text = SpannableStringBuilder(
                StringResources.getString(R.string.MOEW_UGC_TEXT_ADUIT_REJECT_TEXT)
            ).apply {
                val context = AppContext.context
                val width = DimenUtils.dp(14f)
                val height = DimenUtils.dp(14f)
                val resource = context.resources
                insert(0, " ")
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
     * The new Editable passes through the 20-character filter and fires NameLengthWatcher, while
     * textValue keeps the untruncated string.
     */
    fun setTextValue(content: String) {
        textValue = content
        binding.nameEt.text = Editable.Factory.getInstance().newEditable(textValue)
    }

    fun getTAG() = tag

    /**
     * Leading and trailing spaces are dropped here but not in validate.
     */
    fun getTextValue(): String {
        return binding.nameEt.text.toString().trim()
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
