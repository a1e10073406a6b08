/*
 * Checks formatRichText: text between asterisks loses its marks and gets an italic span, even
 * across a line break. The plain text between actions gets no colour span. A lone asterisk with no
 * partner comes back unchanged and without spans.
 */
package app.core

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextFormatterTest {

    @Test
    fun actionsLoseTheirMarksAndAloneAreStyled() {
        val text = TextFormatter.formatRichText("*smiles* hi *waves\nslowly*", true) as Spanned
        assertEquals("smiles hi waves\nslowly", text.toString())
        val italic = text.getSpans(0, text.length, StyleSpan::class.java)
        // Offsets are counted in the stripped text: "smiles" is 0..6, and "waves\nslowly" starts
        // at 10 and ends at 22 once the four marks are gone.
        assertEquals(listOf(0 to 6, 10 to 22), italic.map { text.getSpanStart(it) to text.getSpanEnd(it) })
        assertEquals(Typeface.ITALIC, italic[0].style)
        // Counts colour spans that overlap 6..10, the " hi " between the two actions; there must
        // be none.
        assertEquals(0, text.getSpans(6, 10, ForegroundColorSpan::class.java).count { text.getSpanStart(it) < 10 && text.getSpanEnd(it) > 6 })
    }

    @Test
    fun textWithoutActionsStaysPlain() {
        val text = TextFormatter.formatRichText("no * marks here", false) as Spanned
        assertEquals("no * marks here", text.toString())
        assertEquals(0, text.getSpans(0, text.length, Any::class.java).size)
    }
}
