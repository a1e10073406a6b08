package app.core

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Styles the actions that a bot writes between marks ("*smiles* hi"): each such part is set apart
 * (italic, in its own colour and size) and its marks are dropped.
 */
class TextFormatter {
    /** The bot's usual format: italic, a dimmed white. */
    fun format(text: String, dip: Boolean): CharSequence = formatRichText(text, dip)

    companion object {
        @JvmField
        val instance = TextFormatter()

        private val ACTION = Pattern.compile("\\*(.*?)\\*", Pattern.DOTALL)

        /**
         * matcher runs over text and its group 1 is the part to style between startMark and
         * endMark; fontSize (in dp when dip is set, else in pixels) 0 keeps the size.
         */
        @JvmStatic
        fun formatRich(
            matcher: Matcher, text: String, italic: Boolean, fontSize: Int, color: String,
            dip: Boolean, startMark: String, endMark: String
        ): CharSequence {
            val out = SpannableStringBuilder()
            var last = 0
            while (matcher.find()) {
                out.append(text, last, matcher.start())
                val start = out.length
                out.append(matcher.group(1))
                val end = out.length
                if (italic) out.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                out.setSpan(ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (fontSize > 0) out.setSpan(AbsoluteSizeSpan(fontSize, dip), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                last = matcher.end()
            }
            out.append(text, last, text.length)
            return out
        }

        @JvmStatic
        fun formatRichText(text: String, dip: Boolean): CharSequence =
            formatRich(ACTION.matcher(text), text, true, 0, "#99FFFFFF", dip, "*", "*")
    }
}
