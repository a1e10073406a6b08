package app.core

import android.app.AlertDialog
import android.content.Context
import meow.world.hello.R

/** Tells the user that what the character says is made by AI. */
class ChatNoticeDialog(private val context: Context) {
    fun show() {
        AlertDialog.Builder(context)
            .setMessage(R.string.DRAMERO_BOT_AI_NOTICE)
            .setPositiveButton(R.string.DRAMERO_CONFIRM, null)
            .show()
    }
}
