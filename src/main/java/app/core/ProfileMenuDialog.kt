package app.core

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dramero.common.android.app.Act
import meow.world.hello.R

/**
 * The profile menu: "Edit profile" opens the editor (ActionDispatcher2) and "Copy ID" copies the
 * signed-in user's public id (ClickDispatcher3).
 */
class ProfileMenuDialog(val ownerAct: Act) : Dialog(ownerAct) {
    val clipboardManager = lazy { ownerAct.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProfileDialogs.menu(context, R.string.DRAMERO_PROFILE_EDIT to ActionDispatcher2(this, 6), R.string.DRAMERO_PROFILE_COPY_ID to ClickDispatcher3(this, 9)))
    }
}

/** Builds the dialogs' plain content: one text row a choice, each with its click handler. */
internal object ProfileDialogs {
    fun menu(context: Context, vararg items: Pair<Int, ActionCallback3<in View>>): LinearLayout {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val padding = 16f.dp
        layout.setPadding(padding, padding, padding, padding)
        for ((text, action) in items) {
            val row = TextView(context)
            row.setText(text)
            row.textSize = 16f
            row.setPadding(padding, padding, padding, padding)
            ViewHelper.setDebouncedClickListener(row, action, null)
            layout.addView(row)
        }
        return layout
    }
}
