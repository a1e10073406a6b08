/*
 * Converts dp sizes to pixels, resolves theme attributes for a view, and checks that a code
 * verifier has 43 to 128 allowed characters.
 */
package app.core

import android.util.TypedValue
import android.view.View
import com.google.android.material.resources.MaterialAttributes
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

/**
 * The app's size and theme helpers. The parsers and other internals that shared this object stand
 * in AppHelper2Internals.
 */
object AppHelper2 {

    @JvmStatic
    fun resolveViewThemeAttr(view: View, attr: Int): Int {
        // Throws when the view's theme does not define attr; the view class's canonical name goes
        // into the error message.
        return MaterialAttributes.resolveOrThrow(view.context, attr, view::class.java.canonicalName)
    }


    fun dpToPx(dp: Int): Int {
        // Uses the display metrics of the app-wide context, so 10 dp at density 2.75 gives 27.5,
        // which rounds to 28.
        val typedValue = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp * 1f,
            AppUtils2.getContext().resources.displayMetrics
        )
        return typedValue.roundToInt()
    }


    @JvmStatic
    fun isValidCodeVerifier(codeVerifier: String?): Boolean {
        // Null and out-of-range lengths fail before the regex runs; the regex then requires every
        // character to be a letter, digit, '-', '.', '_' or '~'.
        return codeVerifier != null
                && codeVerifier.isNotEmpty()
                && codeVerifier.length >= 43
                && codeVerifier.length <= 128
                && "^[-._~A-Za-z0-9]+$".toRegex().matches(codeVerifier)
    }
}
