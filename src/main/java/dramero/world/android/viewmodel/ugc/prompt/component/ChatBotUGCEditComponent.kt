/*
 * Renders a titled text-input block for the chatbot prompt form and takes part in form validation
 * as a ValidationHandler. The init block reads the title, tips, hint, required flag, length limit,
 * type and server-validation flag from styled attributes. onFinishInflate then inflates the child
 * layout, fills its views and attaches focus, text and touch listeners that each receive this
 * component. Because binding is lateinit, validate, setTextValue, setServerValidPass and
 * getTextValue work only after inflation has finished. The audit outcome arrives through
 * setServerValidPass, which stores it for validate and also restyles the border and the error
 * line.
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
import android.widget.LinearLayout

import app.core.AppContext
import app.core.AppState
import app.core.AuditResult
import app.core.AuditState
import app.core.DimenUtils
import app.core.EditTextTouchListener
import app.core.FocusState
import app.core.InputFocusListener
import app.core.MedalImageSpan
import app.core.StringResources
import app.core.UgcEditBinding
import app.core.UgcEditStyleable
import app.core.UgcTextWatcher
import app.core.ValidationHandler
import app.core.ImageCodecUtils

import meow.world.hello.R

class ChatBotUGCEditComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs), ValidationHandler {
    companion object {
        const val DEFAULT_MODE = 0
    }

    private val tag = "ChatBotUGCEditComponent"
    internal lateinit var binding: UgcEditBinding

    /**
     * Callbacks for outside code to set; nothing in this class invokes them directly.
     */
    var loseFocusListener: ((String) -> Unit)? = null
    var hasFocusListener: (() -> Unit)? = null
    var checkOtherChildFocusListener: ((View) -> Boolean)? = null

    /**
     * Selects which label getValue returns: 0, 1 or 2, or -1 when the attribute is absent, which
     * yields an empty label; type 0 is also exempt from the server audit check in validate.
     */
    private var type = -1 // 0,1,2
    /**
     * In this class only setTextValue writes this field; getTextValue reads the EditText rather
     * than this value.
     */
    internal var textValue = ""
    internal var serverValidStatus: AuditResult = AuditResult.NONE
    private var title = ""
    private var tips = ""
    private var hint = ""
    private var isRequired = false
    internal var maxLength = 0
    internal var enableServerValidation = false

    init {
        // The indices passed to getString, getBoolean and getInt point into
        // UgcEditStyleable.ATTRS; every attribute must be read before the recycle call releases
        // the array.
        val attrsArray = context.obtainStyledAttributes(attrs, UgcEditStyleable.ATTRS)
        title = attrsArray.getString(2) ?: ""
        tips = attrsArray.getString(4) ?: ""
        hint = attrsArray.getString(0) ?: ""
        isRequired = attrsArray.getBoolean(3, false)
        maxLength = attrsArray.getInt(1, 0)
        type = attrsArray.getInt(5, -1)
        enableServerValidation =
            attrsArray.getBoolean(6, false)
        attrsArray.recycle()
    }

    /**
     * Returns a failing AuditState labelled by getValue at the first rule that fails, otherwise
     * defers to the handler argument; mode DEFAULT_MODE marks a missing or too-short required
     * entry, and mode 1 marks text that lacks a passing server audit.
     */
    override fun validate(handler: ValidationHandler, index: Int): AuditState {
        val text = binding.inputEt.text.toString()
        // check is required
        if (isRequired && (text.isEmpty() || text.length <= 9)) {
            ImageCodecUtils.logInfo(tag, "current input text is empty")
            return AuditState(DEFAULT_MODE, false, getValue())
        }
        // When the remote switch is on, any non-empty text for types other than 0 must carry a
        // PASS result; NONE, meaning not yet audited, fails the same way as REJECT.
        if (AppState.cfgs.isCharacterTextAuditEnabled()) {
            if (type != 0) {
                if (text.isNotEmpty()) {
                    if (serverValidStatus != AuditResult.PASS) {
                        ImageCodecUtils.logInfo(tag, "current input text is isServerValidPass false")
                        return AuditState(1, false, getValue())
                    }
                }
            }
        } else {
            ImageCodecUtils.logInfo(tag, "UgcCharacterTextAudit switch is false")
        }
        return handler.validate(handler, index)
    }

    fun setBackgroundByStatus(status: FocusState) {
        val bgRes = when (status) {
            FocusState.DEFAULT -> R.drawable.chat_bot_ugc_create_prompt_edit_default_bg
            FocusState.FOCUS -> R.drawable.chat_bot_ugc_create_prompt_edit_focus_bg
            FocusState.INVALID -> R.drawable.chat_bot_ugc_create_prompt_edit_invalid_bg
        }
        binding.containerFL.setBackgroundResource(bgRes)
    }

    fun getValue(): String {
        return when (type) {
            // The !! throws if the string lookup returns null.
            0 -> StringResources.getString(R.string.MEOW_LONG_DESCRIPTION)!!
            1 -> StringResources.getString(R.string.MEOW_INTRO)!!
            2 -> StringResources.getString(R.string.MEOW_GREETING)!!
            else -> {
                ""
            }
        }
    }

    /**
     * Inflates with attachToRoot false and adds the view by hand so that binding is built from
     * that child; the attribute values cached in init are applied here because the child views
     * exist only from this point.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val v = LayoutInflater.from(context).inflate(R.layout.layout_chat_bot_ugc_edit_component, this, false)
        addView(v)
        binding = UgcEditBinding.bind(v)

        binding.nameTv.text = title
        binding.tipsTv.text = tips
        binding.inputEt.hint = hint
        binding.requiredTv.visibility = if (isRequired) View.VISIBLE else View.GONE
        // The counter starts at zero whatever text is later set, for example "0/500" when
        // maxLength is 500.
        binding.limitTv.text = "0/$maxLength"

        // With the default maxLength of 0, the LengthFilter admits no characters at all.
        binding.inputEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        binding.inputEt.onFocusChangeListener = InputFocusListener(this)
        binding.inputEt.addTextChangedListener(UgcTextWatcher(this))
        binding.inputEt.setOnTouchListener(EditTextTouchListener(this))
    }


    /**
     * Replaces the EditText content with a fresh Editable; setting text this way also fires the
     * attached UgcTextWatcher.
     */
    fun setTextValue(content: String) {
        textValue = content
        binding.inputEt.text = Editable.Factory.getInstance()
            .newEditable(content)
    }

    /**
     * Stores the audit result that validate reads and restyles the field: REJECT shows the error
     * line and the INVALID background, while NONE and PASS both hide the error and reset to
     * DEFAULT, even if the field has focus.
     */
    fun setServerValidPass(status: AuditResult) {
        this.serverValidStatus = status
        binding.validErrorTv.visibility = if (serverValidStatus == AuditResult.REJECT) View.VISIBLE else View.GONE
        setBackgroundByStatus(
            if (this.serverValidStatus == AuditResult.REJECT) FocusState.INVALID
            else FocusState.DEFAULT,
        )

        if (serverValidStatus == AuditResult.REJECT) {
            val text = StringResources.getString(R.string.MOEW_UGC_TEXT_ADUIT_REJECT_TEXT)
            val spannableString = SpannableStringBuilder(text).apply {
                val context = AppContext.appContext
                val width = DimenUtils.dp(14f)
                val height = DimenUtils.dp(14f)
                val resources = context.resources
                val shield = BitmapFactory.decodeResource(resources, R.drawable.shield_16_16_red)
                val scaledShield = Bitmap.createScaledBitmap(shield, width, height, true)
                // A placeholder space is inserted at index 0 and the 14dp shield bitmap is spanned
                // over exactly that one character, so the icon comes before the rejection message.
                insert(0, " ")
                setSpan(MedalImageSpan(context, scaledShield), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            binding.validErrorTv.text = spannableString
        }
    }

    fun getTAG(): String {
        return tag
    }
    /**
     * Reads the live EditText content and trims it, so "  hi  " returns "hi"; validate, by
     * contrast, measures the untrimmed text.
     */
    fun getTextValue(): String{
        return binding.inputEt.text.toString().trim()
    }
}
