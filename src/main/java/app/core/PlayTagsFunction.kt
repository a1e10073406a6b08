/*
 * Turns ProfileCardHelper.getTagText into a BiFunction over the card character's play tags. A null
 * playTags list throws NullPointerException at the !! assertion before any text is built.
 */
package app.core

import android.text.SpannableStringBuilder
import dramero.world.android.network.datakt.PlayTag
import java.util.function.BiFunction

class PlayTagsFunction(val profileCardData: CardData) : BiFunction<Int, Boolean, SpannableStringBuilder> {

    override fun apply(obj: Int, obj2: Boolean): SpannableStringBuilder {
        val intValue = obj as Int
        val booleanValue = obj2 as Boolean
        val playTags: List<PlayTag> = profileCardData.character.playTags!!
        return ProfileCardHelper.getTagText(intValue, booleanValue, playTags)
    }
}
