/*
 * Shows match scenes in a two-column grid backed by an adapter and a view model. Creation wires
 * the views and attaches observers to the load state and the scenes envelope, then requests the
 * first page. Later pages use the offset held in the envelope's pagination. Fetched results come
 * back through an observer bound to this activity's lifecycle.
 */
package dramero.world.android.viewmodel.matchusers

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.core.ActionResultObserver
import app.core.AppState
import app.core.ClickDispatcher
import app.core.ImageCodecUtils
import app.core.LoadStateObserver
import app.core.MatchesBinding
import app.core.MatchesPaginationLambda
import app.core.MatchesViewModel
import app.core.PlayAdapter
import app.core.concatWithNumber
import app.core.UiEventConsumer
import app.core.ViewHelper
import androidx.lifecycle.ViewModelProvider
import meow.world.hello.R
import dramero.world.android.viewmodel.app.DrameRoAct

class MatchesUsersAct : DrameRoAct() {
	/**
	 * Resolved on first use through the activity-scoped provider, so it outlives configuration
	 * changes.
	 */
	val viewModel: MatchesViewModel by lazy {
		ViewModelProvider(this).get(MatchesViewModel::class.java)
	}
	val adapter: PlayAdapter by lazy { PlayAdapter() }
	lateinit var binding: MatchesBinding

	companion object {
		/**
		 * Sets the shared load state to true, and the observer attached in onCreate reacts to it.
		 */
		@JvmStatic
		fun showLoadingState(act: MatchesUsersAct) {
			act.viewModel.loadState.value = true
		}
	}

	override fun onInitView(savedInstanceState: Bundle?) {
		super.onInitView(savedInstanceState)
		window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
		window.navigationBarColor = resources.getColor(R.color.common_main_color)
		setStatusBarColor2(Color.TRANSPARENT)
	}

	fun loadConversations(loadOld: Boolean) {
		ImageCodecUtils.logInfo("ConversationsFrag", "pollConversations")
		// Loading older entries needs a loaded envelope with pagination, or the non-null
		// assertions throw; an offset of 0 stops paging.
		if (loadOld && viewModel.scenesEnvelope.value!!.pagination!!.offset == 0) return

		var query = "offset=0&limit=20"
		// The first load asks for 20 items from offset 0, and an older page asks for 10 from the
		// stored offset, so a stored offset of 40 requests 10 items starting at 40.
		if (loadOld) {
			query = concatWithNumber(
				"offset=",
				viewModel.scenesEnvelope.value?.pagination?.offset ?: 0,
				"&limit=10")
		}

		AppState.getDrameRoConversationRepo().fetchConversationScenes(query).observe(this, UiEventConsumer(this, 1))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding2 = MatchesBinding.inflate(layoutInflater)
		binding = binding2
		setContentView(binding2.root)

		ViewHelper.setDebouncedClickListener(binding.back, ClickDispatcher(this, 4), null)

		binding.usersRv.layoutManager = GridLayoutManager(this, 2)
		binding.usersRv.adapter = adapter

		adapter.onItemClick = MatchesPaginationLambda(this)

		viewModel.loadState.observe(this, LoadStateObserver(this, 2))
		viewModel.scenesEnvelope.observe(this, ActionResultObserver(this, 2))
		loadConversations(false)
	}
}
