/*
 * Inserts text at the message bar's cursor; a null message bar makes the non-null assertion throw.
 */
package app.core

import dramero.world.android.viewmodel.messagebar.Keyboard

class InsertTextLambda(private val keyboard: Keyboard) :
    Function1<String, Unit> {
    override fun invoke(text: String) {
        val editText = keyboard.getBotChatAct().messageBar!!.barCenterText
        editText.text?.insert(editText.selectionStart, text)
    }
}
