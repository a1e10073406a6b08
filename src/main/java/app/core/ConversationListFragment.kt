/*
 * Shows the conversation scene list and wires its RecyclerView, buttons and observers to a
 * ConversationListViewModel. UI state for loading, load failure, the empty view and the scenes
 * lives in LiveData on the view model, and observer objects built with this fragment react to it.
 * The list reloads through viewModel.refresh on every resume and whenever the fragment is shown
 * again. fetchConversations asks the conversation repo for a page and hands the reply to
 * ScenesResultObserver.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ConversationListFragment() : ActFragment() {
	companion object
	
	/**
	 * Scoped to the fragment itself, so the view model lives as long as this fragment, not its
	 * activity.
	 */
	val viewModel by lazy { ViewModelProvider(this@ConversationListFragment).get(ConversationListViewModel::class.java) }
	val adapter by lazy { ConversationAdapter() }
	lateinit var binding: ItemBinding

	/**
	 * Set at the end of onActivityCreated; until then onHiddenChanged does nothing, because
	 * binding and the observers are not set up yet.
	 */
	var viewCreated = false
	/**
	 * True after the fragment is shown, false after it is hidden; it only changes once the view is
	 * created.
	 */
	var needsRefresh = false

	/** Shows or hides the list's loading view. */
	fun setRefreshing(refreshing: Boolean) {
		viewModel.loading.value = refreshing
	}

	fun updateEmptyVisible(visible: Boolean) {
		viewModel.emptyVisible.value = visible
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = ItemBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		binding.notifyCenter.setDebouncedClickListener(NotifyCenterClick(this, 3), null)
		adapter.onItemClick = ConversationItemClick(this)
		adapter.playSource = ItemAction(this, 4)
		binding.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		binding.list.adapter = adapter

		viewModel.loading.observe(viewLifecycleOwner, LoadingObserver(this, 1))
		viewModel.loadFailed.observe(viewLifecycleOwner, LoadFailedObserver(this, 2))
		viewModel.emptyVisible.observe(viewLifecycleOwner, EmptyVisibleObserver(this, 2))
		viewModel.scenes.observe(viewLifecycleOwner, ScenesObserver(this, 0))

		viewModel.observeLoginStatus(viewLifecycleOwner, LoginStatusHandler(this))

		binding.emptyBtn.setDebouncedClickListener(EmptyButtonClick(this, 5), null)
		// The dot beside the notify centre shows while notifications are unread.
		AppState.notificationCenterRepo.unreadCount.observe(viewLifecycleOwner) { binding.unreadDot.setVisible((it ?: 0) > 0) }
		viewCreated = true
	}

	override fun onHiddenChanged(hidden: Boolean) {
		if (viewCreated) {
			// Before refreshing, the failure flag is cleared and loading is shown, so an old error
			// view does not stay up during the reload.
			if (!hidden) {

				viewModel.loadFailed.value = false
				viewModel.loading.value = true

				EventTracker.trackPageViewByName(AppState.instance.tracker(), "p_chat_list")
				viewModel.refresh()
			}
			needsRefresh = !hidden
		}
	}

	override fun onResume() {
		super.onResume()

		// These are the same steps as in onHiddenChanged, run on each resume.
		viewModel.loadFailed.value = false
		viewModel.loading.value = true

		viewModel.refresh()
	}

	fun fetchConversations(start: Boolean) {
		// Paging stops once the server reports offset 0
		if (start && viewModel.scenes.value!!.pagination!!.offset == 0) {
			return
		}
		// For example, a paging call after the server returned offset 30 asks for
		// "offset=30&limit=10". A non-paging call always starts again from the top with
		// "offset=0&limit=20".
		val param = if (start) {
			val offset = viewModel.scenes.value?.pagination?.offset ?: 0
			"offset=${offset}&limit=10"
		} else "offset=0&limit=20"

		val asyncCall = AppState.instance.drameRoConversationRepo.fetchConversationScenes(param)

		// Observed with the view's lifecycle, so the observer is removed when the view is
		// destroyed.
		asyncCall.observe(viewLifecycleOwner, ScenesResultObserver(this, 2))
	}
}
