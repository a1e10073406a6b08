package app.core

import android.view.View
import android.widget.TextView
import meow.world.hello.R

/** The saved-draft dialog: the left button starts a new character, the right one opens the draft. */
class DraftPairListener(
    private val startNew: () -> Unit,
    private val openDraft: () -> Unit
) : CommonDialogFragment.OnViewInflatedListener {
    override fun onViewInflated(view: View, dialog: CommonDialogFragment) {
        val left = view.findViewById<TextView>(R.id.left)
        val right = view.findViewById<TextView>(R.id.right)
        left.setText(R.string.ugc_draft_new)
        right.setText(R.string.ugc_draft_continue)
        left.setDebouncedClickListener {
            dialog.dismiss()
            startNew()
        }
        right.setDebouncedClickListener {
            dialog.dismiss()
            openDraft()
        }
    }
}
