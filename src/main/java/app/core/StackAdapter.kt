package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dramero.world.android.viewmodel.home.stack.ProfileCardLight
import meow.world.hello.R

/** The cards of the home card stack: one ProfileCardLight per character, the first on top. */
class StackAdapter(private val context: Context?) : ViewRecyclingAdapter<CardData>() {
    private val items = ArrayList<CardData>()

    fun setItems(cards: List<CardData>) {
        items.clear()
        items.addAll(cards)
        notifyDataSetChanged()
    }

    /** The cards as one section of CharacterItems: setting it shows their characters. */
    var section: ItemSection = ItemSection()
        set(value) {
            field = value
            setItems(value.items.mapNotNull { item -> (item as? CharacterItem)?.character?.let { CardData(it) } })
        }

    /** The card on top of the stack, counted from the first; a new section starts at 0. */
    var selectedIndex = 0

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): CardData = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun createView(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(context ?: parent.context).inflate(R.layout.home_profile_card, parent, false)

    override fun bindView(view: View, item: Any?, position: Int) {
        (view as ProfileCardLight).bindData(item as CardData, position)
    }
}
