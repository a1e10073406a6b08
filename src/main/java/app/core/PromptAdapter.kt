/*
 * Binds a list of chat bot prompts to rows inflated as PromptItemView. Prompts whose status is
 * neither unlocked nor current show only the locked view. The others show their formatted greeting
 * behind a coloured label.
 */
package app.core

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R
import dramero.world.android.network.datakt.ChatBotPrompt
import dramero.world.android.network.datakt.ChatBotPromptStatus
import dramero.world.android.viewmodel.usercard.PromptItemView

class PromptAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Items are stored as Any, but each must be a ChatBotPrompt because onBindViewHolder casts it.
     * The adapter issues no change notifications itself.
     */
    val items = ArrayList<Any>()

    inner class PromptViewHolder constructor(promptView: PromptItemView) :
        RecyclerView.ViewHolder(promptView) {
        val promptView: PromptItemView

        init {
            this.promptView = promptView
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout's root view must be a PromptItemView, or the cast throws.
        return PromptViewHolder(inflater.inflate(R.layout.chat_prompt_item_view, parent, false) as PromptItemView)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is PromptViewHolder) {
            val promptItem: ChatBotPrompt = items[position] as ChatBotPrompt
            val promptView = holder.promptView
            // Any status value other than these two counts as locked.
            if (promptItem.status != ChatBotPromptStatus.UNLOCKED.value
                && promptItem.status != ChatBotPromptStatus.CURRENT.value
            ) {
                ViewHelper.setVisible((promptView.binding as PromptItemBinding).greetingText, false)
                ViewHelper.setVisible((promptView.binding as PromptItemBinding).lockedView, true)
            } else {
                // A null greeting is formatted as an empty string.
                val greeting = TextFormatter.instance.format(promptItem.greeting ?: "", true)
                // The current prompt gets its own label. For "Greeting : ", which is 11
                // characters, the span below ends at 10 exclusive, so it colours the first 10
                // characters.
                val prefix = if (promptItem.status == ChatBotPromptStatus.CURRENT.value) {
                    "Current Greeting : "
                } else {
                    "Greeting : "
                }
                val builder = SpannableStringBuilder(prefix + greeting)
                // colour the label without its trailing space
                builder.setSpan(
                    ForegroundColorSpan(AppContext.context.resources.getColor(R.color.white)),
                    0,
                    prefix.length - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                (promptView.binding as PromptItemBinding).greetingText.text = builder
                ViewHelper.setVisible((promptView.binding as PromptItemBinding).greetingText, true)
                ViewHelper.setVisible((promptView.binding as PromptItemBinding).lockedView, false)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
