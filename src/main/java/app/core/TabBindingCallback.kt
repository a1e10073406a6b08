/*
 * One class with two roles that depend on what target is. As a BiFunction, it treats target as a
 * list of PlayTag and builds tag text through TagTextBuilder. As a tab configuration strategy, it
 * treats target as a CommunityTabFragment and inflates a custom view for each tab. Only the method
 * that matches target's real type works; the other one throws ClassCastException.
 */
package app.core

import android.text.SpannableStringBuilder
import dramero.world.android.network.datakt.PlayTag
import java.util.function.BiFunction

import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import meow.world.hello.R
import v.VText
import dramero.world.android.viewmodel.community.common.CommunityTabItemView

class TabTextCustomizer(val target: Any) : TabLayoutMediator.TabConfigurationStrategy,
    BiFunction<Int, Boolean, SpannableStringBuilder> {

    override fun apply(first: Int, second: Boolean): SpannableStringBuilder {
        @Suppress("UNCHECKED_CAST")
        val playTags = target as List<PlayTag>
        val intValue = first
        val booleanValue = second
        return TagTextBuilder.buildTagText(intValue, booleanValue, playTags)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as CommunityTabFragment
        // The tab position indexes straight into tabNames, so a position past the end of the list
        // throws.
        val tabName = fragment.viewModel.tabNames.get(position)
        val inflater = LayoutInflater.from(fragment.requireContext())
        // The layout is inflated with no parent and is not attached, because setCustomView is what
        // puts it into the tab.
        val itemBinding = CommunityTabItemBinding.bind(
            inflater.inflate(R.layout.layout_community_tab_item, null, false)
        )
        val itemView = itemBinding.root as CommunityTabItemView
        // The name is kept on the item view as well as shown in its title text.
        itemView.tabName = tabName
        (itemView.binding.title as VText).setText(tabName)
        tab.setCustomView(itemBinding.root as CommunityTabItemView)
    }
}
