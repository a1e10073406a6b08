/*
 * Runnable that makes the view clickable for kind 0 and hides it with setVisible(false) for any
 * other kind.
 */
package app.core

import android.view.View

class ViewRunnable : Runnable {
    private val view: View
    private val kind: Int

    constructor(view: View, kind: Int) {
        this.view = view
        this.kind = kind
    }

    override fun run() {
        when (kind) {
            0 -> {
                val view = view
                view.isClickable = true
            }
            else -> view.setVisible(false)
        }
    }
}
