/*
 * Lazily yields a view, followed by all of its descendants when it is a ViewGroup; a plain view
 * yields only itself.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

val View.viewTree: Sequence<View>
    get() = sequence {
        val view = this@viewTree
        yield(view)
        if (view is ViewGroup) {
            yieldAll(view.descendants)
        }
    }
