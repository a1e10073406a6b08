package app.core

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import dramero.world.android.network.datakt.PlayTag

/** Text helpers of the home profile cards. */
object ProfileCardHelper {
    /**
     * The card's tags as one line of text: each tag's name, in its own text and background colour
     * when the tag gives a valid one, separated by spaces. The view wraps what does not fit width.
     */
    @JvmStatic
    fun getTagText(width: Int, onLayout: Boolean, tags: List<PlayTag>): SpannableStringBuilder {
        val text = SpannableStringBuilder()
        for (tag in tags) {
            if (tag.Name.isEmpty()) continue
            if (text.isNotEmpty()) text.append("  ")
            val start = text.length
            text.append(" ").append(tag.Name).append(" ")
            color(tag.textColor)?.let { text.setSpan(ForegroundColorSpan(it), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            color(tag.BackgroundColor)?.let { text.setSpan(BackgroundColorSpan(it), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return text
    }

    private fun color(value: String?): Int? = try {
        if (value.isNullOrEmpty()) null else Color.parseColor(value)
    } catch (e: IllegalArgumentException) {
        null
    }
}
