/*
 * Lets the user pick he, she or they with a radio group, and maps between the checked button and
 * PronounsValue strings. The layout and the `binding` are created only in `onFinishInflate`. That
 * runs when the view is inflated from XML, so `getCheckPronouns` and `setCheckPronouns` throw
 * until then. Selection changes go to a PronounsCheckedChangeListener built with this component.
 */
package dramero.world.android.viewmodel.ugc.prompt.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup

import kotlin.jvm.JvmOverloads

import l.AppLogger
import l.LayoutChatBotUgcPronounsComponentBinding
import l.PronounsCheckedChangeListener
import app.core.ViewFinder

import meow.world.hello.R

import v.VRadioButton
import v.VText

import dramero.world.android.network.datakt.PronounsValue

class ChatBotUGCPronounsComponent @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Lateinit and assigned only in onFinishInflate. An instance created purely in code never gets
     * a binding.
     */
    lateinit var binding: LayoutChatBotUgcPronounsComponentBinding

    val TAG = "ChatBotUGCPronounsComponent"

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated without attaching and then added, so the layout's root sits inside this
        // LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_chat_bot_ugc_pronouns_component, this, false)
        addView(view)
        val containerFL = ViewFinder.findChildViewById(view, R.id.containerFL) as RadioGroup?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.containerFL))
        val heRB = ViewFinder.findChildViewById(view, R.id.heRB) as VRadioButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.heRB))
        val sheRB = ViewFinder.findChildViewById(view, R.id.sheRB) as VRadioButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sheRB))
        val theyRB = ViewFinder.findChildViewById(view, R.id.theyRB) as VRadioButton?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.theyRB))
        // validErrorTv is checked only so that a missing view fails fast. It is not stored in the
        // binding.
        ViewFinder.findChildViewById(view, R.id.validErrorTv) as VText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.validErrorTv))
        binding = LayoutChatBotUgcPronounsComponentBinding(containerFL, heRB, sheRB, theyRB)
        // The listener is attached before any selection is made in code, so a later
        // setCheckPronouns call also notifies it.
        containerFL.setOnCheckedChangeListener(PronounsCheckedChangeListener(this))
        // This logs the initial selection, which is UNKNOWN when the XML checks no button.
        val checkPronouns1 = getCheckPronouns()
        AppLogger.info(TAG, "getCheckPronouns:" + checkPronouns1)
    }

    /**
     * @return 返回正确性别
     */
    fun getCheckPronouns(): String {
        // RadioGroup reports -1 when nothing is checked, which falls through to UNKNOWN.
        return when (binding.containerFL.checkedRadioButtonId) {
            R.id.heRB -> {
                AppLogger.info(TAG, "he radio button selected")
                PronounsValue.HE.value
            }
            R.id.sheRB -> {
                AppLogger.info(TAG, "she radio button selected")
                PronounsValue.SHE.value
            }
            R.id.theyRB -> {
                AppLogger.info(TAG, "they radio button selected")
                PronounsValue.THEY.value
            }
            else -> {
                PronounsValue.UNKNOWN.value
            }
        }
    }

    /**
     * Checking one button clears the others in the group. Any value that matches none of the
     * three, including UNKNOWN, leaves the current selection as it is.
     */
    fun setCheckPronouns(value: String) {
        if (value == PronounsValue.HE.value) {
            binding.heRB.isChecked = true
        } else if (value == PronounsValue.SHE.value) {
            binding.sheRB.isChecked = true
        } else if (value == PronounsValue.THEY.value) {
            binding.theyRB.isChecked = true
        }
    }

    companion object {
        const val MODE_DEFAULT = 0
    }


}
