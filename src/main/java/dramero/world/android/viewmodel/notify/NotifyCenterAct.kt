/*
 * Shows the notification list in a full-screen activity with pull-to-refresh and paging. onCreate
 * wires a NotificationAdapter and a LoadingMoreAdapter into a ValueBinder whose concatAdapter
 * feeds the RecyclerView, then starts a refresh at once. loadNotifications picks a cursor from the
 * last loaded item and hands the request to the NotifyViewModel. It passes a NotifyListCallback
 * that is told whether the request is a page load.
 */
package dramero.world.android.viewmodel.notify

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AnalyticsTracker
import app.core.AppState
import app.core.EmptyBinding
import app.core.LoadingMoreAdapter
import app.core.NotificationAdapter
import app.core.NotifyBinding
import app.core.NotifyCenterCallback
import app.core.NotifyCenterClickListener
import app.core.NotifyItemClickListener
import app.core.NotifyListCallback
import app.core.NotifyRefreshListener
import app.core.NotifyViewModel
import app.core.ValueBinder
import app.core.ViewClickHandler
import app.core.ViewHelper
import meow.world.hello.R
import dramero.world.android.network.datakt.NotificationItemData
import dramero.world.android.viewmodel.app.DrameRoAct

class NotifyCenterAct : DrameRoAct() {
    lateinit var binding: NotifyBinding
    lateinit var emptyBinding: EmptyBinding
    lateinit var listAdapter: NotificationAdapter
    lateinit var helper: ValueBinder
    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so the same
     * instance is kept across configuration changes.
     */
    private val viewModel: NotifyViewModel by lazy {
        ViewModelProvider(
            this
        ).get(NotifyViewModel::class.java)
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)

        window.decorView.apply {
            // Lets content lay out behind the status bar, which is made transparent below.
            systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        window.navigationBarColor = resources.getColor(R.color.common_main_color)
        setStatusBarColor2(Color.TRANSPARENT)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotifyBinding.inflate(
            layoutInflater, null, false
        )
        setContentView(binding.root)
        // The refresh layout's own load-more is off; paging goes through the LoadingMoreAdapter's
        // listener set below.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(NotifyRefreshListener(this))
        emptyBinding = EmptyBinding.inflate(layoutInflater, null, false)
        emptyBinding.text.text = resources.getString(R.string.MEOW_NO_MESSAGE)
        listAdapter = NotificationAdapter()
        listAdapter.setEmptyViewEnabled(true)
        // Combines the list adapter with a LoadingMoreAdapter whose loadMoreListener is a
        // NotifyCenterCallback; the RecyclerView gets the resulting concatAdapter.
        helper = ValueBinder(
            listAdapter,
            LoadingMoreAdapter().also { it.loadMoreListener = NotifyCenterCallback(this) },
            ConcatAdapter.Config.DEFAULT
        )
        binding.apply {
            recyclerView.layoutManager =
                LinearLayoutManager(
                    this@NotifyCenterAct, RecyclerView.VERTICAL, false
                )
            recyclerView.adapter = helper.concatAdapter
            // With no item animator, list updates are applied without change animations.
            recyclerView.itemAnimator = null
            // Triggered only after the refresh listener and both adapters are in place.
            binding.refreshLayout.autoRefresh()
            listAdapter.onItemClickListener = NotifyCenterClickListener(this@NotifyCenterAct)
            // Taps on an item's character_avatar child are handled by NotifyItemClickListener,
            // separately from whole-item clicks.
            listAdapter.setOnItemChildClickListener(
                R.id.character_avatar,
                NotifyItemClickListener(this@NotifyCenterAct)
            )
            ViewHelper.setDebouncedClickListener(back, ViewClickHandler(this@NotifyCenterAct, 3), null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts as another page view.
        AnalyticsTracker.trackPageViewByName(
            AppState.track,
            "p_notification_view"
        )
    }

    fun loadNotifications(isLoadMore: Boolean) {
        // Loading the next page of a non-empty list sends the last item's id as the cursor, e.g.
        // 57. Every other call sends 0. The cast fails if the last item is not NotificationItemData.
        val cursorId: Int? =
            if (listAdapter.items.isNotEmpty() && isLoadMore) {
                (listAdapter.items.last() as NotificationItemData).id
            } else {
                0
            }
        // A null cursor is sent as 0.
        viewModel.loadNotifications(this@NotifyCenterAct, cursorId ?: 0, NotifyListCallback(isLoadMore, this@NotifyCenterAct))
    }

    companion object {
    }
}
