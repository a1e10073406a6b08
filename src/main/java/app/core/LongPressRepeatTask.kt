package app.core

import dramero.world.android.viewmodel.messagebar.Keyboard
import java.util.TimerTask

/** One repeat of a held delete key: deletes a character on the main thread. */
class LongPressRepeatTask(private val keyboard: Keyboard) : TimerTask() {
    override fun run() {
        keyboard.post { keyboard.onClick(keyboard) }
    }
}
