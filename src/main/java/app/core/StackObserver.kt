package app.core

import android.content.Intent
import androidx.lifecycle.Observer
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.match.MatchCharacterAct

/** Opens the match screen for a character that the user matched with on the card stack. */
object StackObserver : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val character = value as Character? ?: return
        val context = AppContext.context
        context.startActivity(
            Intent(context, MatchCharacterAct::class.java)
                .putExtra("character_data", character)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
