package app.core

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import dramero.world.android.network.datakt.PlayTag
import java.util.function.BiFunction

/**
 * The text of a character's play tags for a tag view: the tag names one after another, each in
 * its own text colour when it has one.
 */
class PlayTagList(val playTags: List<PlayTag>) : BiFunction<Int, Boolean, SpannableStringBuilder> {

    override fun apply(background: Int, needGift: Boolean): SpannableStringBuilder {
        val text = SpannableStringBuilder()
        playTags.forEach { tag ->
            if (text.isNotEmpty()) text.append("  ")
            val start = text.length
            text.append(tag.Name)
            val color = tag.textColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            if (color != null) {
                text.setSpan(ForegroundColorSpan(color), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return text
    }
}
