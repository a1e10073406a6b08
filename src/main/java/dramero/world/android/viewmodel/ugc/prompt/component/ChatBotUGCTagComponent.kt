/*
 * Shows a row of selected play tags in a flow layout and fails validation when none are chosen.
 * onFinishInflate builds the children, wires debounced clicks on the add icon and the tag area,
 * and gives the flow layout the adapter. setTags copies the incoming list into the owned tags
 * list, refreshes the adapter and tip text, and notifies the valid listener. validate reads the
 * same list.
 */
package dramero.world.android.viewmodel.ugc.prompt.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import kotlin.jvm.JvmOverloads

import app.core.ActionDispatcher3
import app.core.AuditState
import app.core.ImageCodecUtils
import app.core.TagComponentBinding
import app.core.UgcTagFlowAdapter
import app.core.UserCardClickAction
import app.core.ValidationHandler
import app.core.setDebouncedClickListener

import meow.world.hello.R

import v.VImage
import v.VText

import dramero.world.android.network.datakt.PlayTag
import dramero.world.android.ui.flowlayout.TagFlowLayout

class ChatBotUGCTagComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), ValidationHandler {
    private val tag = "ChatBotUGCTagComponent"
    /**
     * With required true, validate rejects an empty tag list.
     */
    private var required = true
    private lateinit var binding: TagComponentBinding
    private var validActionListener: (() -> Unit)? = null
    private var chooseActionListener: ((List<PlayTag>) -> Unit)? = null
    /**
     * This is the single list the adapter, validate and getTags all see. It changes only through
     * setTags.
     */
    private val tags = mutableListOf<PlayTag>()
    /**
     * The adapter is created lazily, on first use in onFinishInflate or setTags.
     */
    private val adapter: UgcTagFlowAdapter by lazy { UgcTagFlowAdapter() }
    /**
     * An empty list returns a failed AuditState whose message is the literal "Tag". Any non-empty
     * list goes on to currentHandler.
     */
    override fun validate(currentHandler: ValidationHandler, depth: Int): AuditState {
        if (required && (tags.isEmpty())) {
            ImageCodecUtils.logInfo(tag, "current choose tags is empty")
            return AuditState(
                0, false, "Tag"
            )
        }
        return currentHandler.validate(currentHandler, depth)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context).inflate(
            R.layout.layout_chat_bot_ugc_tag_component, this, false
        ).run {
            addView(this)
            val addIv = this.findViewById<VImage>(R.id.addIv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.addIv))
            val tagContainer = this.findViewById<FrameLayout>(R.id.tagContainer)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tagContainer))
            val tagFlowLayout = this.findViewById<TagFlowLayout>(R.id.tagFlowLayout)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tagFlowLayout))
            val tagTipTv = this.findViewById<VText>(R.id.tagTipTv)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tagTipTv))
            binding = TagComponentBinding(this as LinearLayout, addIv, tagContainer, tagFlowLayout, tagTipTv)
            // Both click handlers are debounced and receive this component with a fixed integer.
            // That integer is passed through unchanged here.
            binding.addIv.setDebouncedClickListener(UserCardClickAction(this@ChatBotUGCTagComponent, 7), null)
            binding.tagContainer.setDebouncedClickListener(ActionDispatcher3(this@ChatBotUGCTagComponent, 5), null)
            binding.tagFlowLayout.apply {
                setAdapter(this@ChatBotUGCTagComponent.adapter)

            }
        }
    }

    /**
     * Passing an empty list clears the tags and shows the tip, but does not call the valid
     * listener, because it fires only for a non-empty result.
     */
    fun setTags(tags: List<PlayTag>) {
        // The list from getTags is the same object, so copy it before clearing.
        val newTags = tags.toList()
        this.tags.clear()
        this.tags.addAll(newTags)
        // The adapter receives the live list, so it sees the same contents validate checks.
        adapter.replaceData(this.tags)
        binding.tagTipTv.visibility = if (this.tags.isEmpty()) {
            View.VISIBLE
        } else View.GONE
        if (this.tags.isNotEmpty()) {
            validActionListener?.invoke()
        }
    }

    fun getTAG() = tag

    /**
     * This returns the owned mutable list behind a read-only type, so callers see every later
     * setTags change.
     */
    fun getTags(): List<PlayTag> = tags

    /** The choose listener, which a tap on the tag area hands the chosen tags. */
    val onTagClick: ((List<PlayTag>) -> Unit)? get() = chooseActionListener

    /**
     * This stores the listener that onTagClick exposes. null removes it.
     */
    fun setChooseActionListener(listener: ((List<PlayTag>) -> Unit)?) {
        chooseActionListener = listener
    }

    /**
     * It is called after setTags leaves at least one tag.
     */
    fun setValidActionListener(listener: (() -> Unit)?) {
        validActionListener = listener
    }
}
