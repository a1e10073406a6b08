/*
 * Builds a dialog with a centred title in text size 16 and a custom two-button layout. It shows
 * the dialog through the activity's fragment manager under the tag showDraftNoticeDlg and returns
 * the fragment. The left button only closes the dialog.
 */
package app.core

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.dramero.common.android.app.Act
import meow.world.hello.R
import dramero.world.android.viewmodel.ugc.image.UgcCreateImageAct

/** Told before a new character is started: how creating works; going on opens the image step. */
class DraftNoticeDialog(private val act: Act) {
    fun show(): CommonDialogFragment = CommonDialogFragment.Builder(act).apply {
        title = StringResources.getString(R.string.ugc_draft_notice)
        textSize = 16f
        gravity = Gravity.CENTER
        // Both side margins are DimenUtils.dialogMargin, which is 40 dp in pixels.
        marginStart = DimenUtils.dialogMargin
        marginEnd = DimenUtils.dialogMargin
        setCustomLayout(R.layout.layout_dlg_draft_ugc_style) { view: View, dialog: CommonDialogFragment ->
            val left = view.findViewById<TextView>(R.id.left)
            val right = view.findViewById<TextView>(R.id.right)
            left.setText(R.string.DRAMERO_QUIT)
            right.setText(R.string.ugc_draft_notice_start)
            left.setDebouncedClickListener { dialog.dismiss() }
            // The dialog closes first, and then the image step starts from the activity.
            right.setDebouncedClickListener {
                dialog.dismiss()
                UgcCreateImageAct.start(act, null)
            }
        }
    }.show(act.supportFragmentManager, "showDraftNoticeDlg")
}
