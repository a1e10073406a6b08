package app.core

import android.text.InputFilter
import android.text.Spanned

/** A nickname is one line: typed or pasted line breaks and tabs are dropped. */
class NicknameCharFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = source.subSequence(start, end)
        if (text.none { it == '\n' || it == '\r' || it == '\t' }) return null
        return text.filterNot { it == '\n' || it == '\r' || it == '\t' }
    }
}
