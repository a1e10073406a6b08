/*
 * Updates a character detail screen after a like toggle. The pair's second value picks the liked
 * or unliked icon. When the first value is true, the cached like count also moves by one and is
 * shown again.
 */
package app.core

import kotlin.Pair
import meow.world.hello.R
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct

internal class CharacterLikeUpdater(
    private val act: CharacterDetailAct
) : (Pair<*, *>) -> Unit {
    override fun invoke(params: Pair<*, *>) {
        val liked = params.second as Boolean
        val drawable = if (liked) R.drawable.ico_pro_follow_like_light_like
        else R.drawable.ico_pro_follow_like_light_unlike
        act.binding.likeIcon.setImageResource(drawable)
        if (params.first as Boolean) {
            var value = (act.character?.characterStats?.likes ?: 0L)
            // Unliking at 0 keeps the count at 0.
            value = if (liked) value + 1 else (value - 1).coerceAtLeast(0L)
            act.character?.characterStats?.likes = value
            act.binding.likeCount.text = CharacterFormatter.secondaryInstance.formatCount(value)
        }
    }
}
