/*
 * Supplies the custom header view for each tab in a tab layout, and also serves as a configurator
 * whose execute starts a database transaction. Each method casts target to a different type, so
 * only the method that matches target's real type can be called.
 */
package app.core

import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import meow.world.hello.R
import dramero.world.android.viewmodel.community.relation.RelationListAct

/**
 * target 依所实现的接口分别作为 RelationListAct 或 SQLiteDatabase 使用
 */
class AuthorDetailTabBinder(private val target: Any) : TabConfigurator, TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as RelationListAct
        // The position indexes straight into the view model's tabNames, so it must be below that
        // list's size.
        val t = with(activity) { viewModel.tabNames[position] }
        val b = AuthorDetailTabItemBinding.bind(
                LayoutInflater.from(activity).inflate(R.layout.layout_author_detail_tab_item, null))
        b.root.setTabName(t)
        tab.customView = b.root
    }

    override fun execute(): Any? {
        (target as SQLiteDatabase).beginTransaction()
        return null
    }
}
