package app.core

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Colours one part of a text, such as the count in a "2/20" length counter. */
object SpanFormatter {
    /** text with its first occurrence of part in color; text as it is when part is not in it. */
    @JvmStatic
    fun format(text: String, part: String, color: Int): CharSequence {
        val start = text.indexOf(part)
        if (start < 0 || part.isEmpty()) return text
        return SpannableString(text).apply {
            setSpan(ForegroundColorSpan(color), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
