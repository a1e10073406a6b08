/*
 * Builds a profile page that shows the signed-in user, the balance, a task list and follower and
 * following lists, each driven by observers. onCreateView creates a fragment-scoped view model and
 * the binding, and onViewCreated then wires debounced click handlers, the task adapter and the
 * observers before the first refresh. refreshState reloads the pay data and the view model and
 * then observes the lists again. It does this because the view model's refresh replaces the
 * sources being watched. Showing the page again, or resuming it, repeats that observation step.
 */
package app.core

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import meow.world.hello.R

class RelationFragment : ActFragment() {
    var lastUserId: String? = null
    lateinit var binding: MeBinding
    lateinit var viewModel: CharacterOwner

    /**
     * Created on first use, and onViewCreated attaches it to the task list and sets its claim
     * handler.
     */
    val adapter by lazy { TaskAdapter() }
    /**
     * Looked up on first access rather than when the fragment is constructed.
     */
    val clipboardManager by lazy {
        act().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to this fragment, so the same instance is returned for as long as the fragment
        // lives.
        viewModel = ViewModelProvider(this)[CharacterOwner::class.java]
        val view = inflater.inflate(R.layout.frag_me, container, false)
        binding = MeBinding.bind(view)
        return view
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // viewLifecycleOwner throws when the fragment has no view, so this read needs the view to
        // exist.
        val owner = viewLifecycleOwner
        // reload and re-observe once the page is shown again
        if (!hidden) {
            viewModel.refresh()
            CharacterOwner.observeAll(viewModel, owner)
            viewModel.observeUpdates(owner)
        }

        // Runs for both hide and show, and the Discord entry changes only when the config and its
        // discord section exist, staying as it was otherwise.
        AppState.cfgs.getCfg()?.discord?.let { config ->
            val shouldShowDiscord = config.discordEnabled
            binding.discord.setVisible(shouldShowDiscord)
        }
    }

    override fun onResume() {
        super.onResume()
        // Observation happens on every resume as well as on show, keeping the lists bound to the
        // view model's current sources.
        CharacterOwner.observeAll(viewModel, viewLifecycleOwner)
        viewModel.observeUpdates(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            edit.setDebouncedClickListener(UserCardClickAction(this@RelationFragment, 3))
            copyContainer.setDebouncedClickListener(ActionDispatcher3(this@RelationFragment, 2))
            settingsIv.setDebouncedClickListener(ViewActionRunner(this@RelationFragment, 4))
            discord.setDebouncedClickListener(DispatchCallback(this@RelationFragment, 3))
            
            taskRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            taskRecycler.adapter = adapter
            adapter.onTaskClick = TaskClaimHandler(this@RelationFragment)
            
            createChatBotItem.setRightImgRes(2131166042)
            createChatBotItem.setDebouncedClickListener(ClickHandler(this@RelationFragment, 1))
            
            followersContainer.setDebouncedClickListener(ClickActionHandler(this@RelationFragment, 2))
            followingContainer.setDebouncedClickListener(ViewActionHandler(this@RelationFragment, 3))
        }
        
        // When getUserLiveData returns null, no user observer is registered.
        AppState.authUser.getUserLiveData()?.observe(viewLifecycleOwner, UiUpdateConsumer(this@RelationFragment, 1))
        AppState.payRepo.balance.observe(viewLifecycleOwner, DispatchingConsumer(this@RelationFragment, 2))
        
        // Both lists use the same dispatcher wrapper, each around its own callback.
        viewModel.followers.observe(viewLifecycleOwner, CallbackDispatcher(TaskListCallback(this@RelationFragment), 3))
        viewModel.following.observe(viewLifecycleOwner, CallbackDispatcher(FollowingCallback(this@RelationFragment), 3))
        // Called after every observer is attached, so the values from the first load reach them.
        refreshState()
    }

    fun refreshState() {
        AppState.payRepo.refresh()
        viewModel.refresh()
        // refresh() makes new sources, so the lists follow them from here on
        CharacterOwner.observeAll(viewModel, viewLifecycleOwner)
        viewModel.observeUpdates(viewLifecycleOwner)
        // per-user switch, on by default
        val key = "click_ring_switch_" + AppState.account.userId()
        ClickSound.soundEnabled = BooleanPreference(key, true).get()
        if (!ClickSound.soundEnabled) {
            // This only hides the ring, and switching the sound back on shows nothing here.
            ClickRing.hide()
        }
    }
}
