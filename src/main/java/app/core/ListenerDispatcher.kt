/*
 * Delivers one callback result to a screen chosen by kind, casting target to match. Kind 0
 * rebuilds a HomeFragment's adapter from a character list; any other kind copies an AuthUser's
 * preferred gender into a PreferenceAct's checkboxes.
 */
package app.core

import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.Character
import dramero.world.android.viewmodel.preference.PreferenceAct

/**
 * ResultCallback8 监听器分发器
 */
class ListenerDispatcher(
    private val target: Any?,
    private val kind: Int,
) : ResultCallback8 {

    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                // HomeFragment characterListCallback
                val self = target as HomeFragment
                val characters = result as List<*>
                val adapter = self.adapter
                val section = ItemSection()
                // Each Character is wrapped in a CharacterItem inside a fresh section;
                // section.items must be mutable for the add to work.
                for (character in characters as List<Character>) {
                    val item = CharacterItem()
                    item.character = character
                    (section.items as MutableList<Any?>).add(item)
                }
                adapter.section = section
                // Selection resets to the first row and the whole list is redrawn.
                adapter.selectedIndex = 0
                adapter.notifyDataSetChanged()
                // An empty list turns hasMore off.
                if (characters.isNotEmpty()) {
                    self.updateHasMore(true)
                } else {
                    self.updateHasMore(false)
                }
                self.scheduleTip()
            }
            else -> {
                // PreferenceAct authCallback
                val self = target as PreferenceAct
                val authUser = result as AuthUser?
                if (authUser == null) return
                // selectedOrientation is assigned even when the gender is null, before the early
                // return.
                self.selectedOrientation = authUser.lookingForGender
                val gender = authUser.lookingForGender ?: return
                // All three boxes are cleared first, so an unrecognised gender leaves none
                // checked.
                self.binding.bothCheck.isChecked = false
                self.binding.femaleCheck.isChecked = false
                self.binding.maleCheck.isChecked = false
                when (gender) {
                    "female" -> self.binding.femaleCheck.isChecked = true
                    "both" -> self.binding.bothCheck.isChecked = true
                    "male" -> self.binding.maleCheck.isChecked = true
                    else -> return
                }
            }
        }
    }
}
