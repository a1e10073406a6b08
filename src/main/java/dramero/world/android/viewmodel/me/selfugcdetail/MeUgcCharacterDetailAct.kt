/*
 * Shows the user's own characters in a vertical list under dark status and navigation bars. On
 * create it binds the layout, wires the close button and item taps, and starts a repository fetch
 * whose result goes to the view model through a lifecycle-bound observer. The list is refreshed by
 * a second observer on the view model's meUgcList. Each resume repeats the fetch.
 */
package dramero.world.android.viewmodel.me.selfugcdetail

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ActivityMeUgcCharacterDetailBinding
import app.core.AppState
import app.core.BotChatLaunchAction
import app.core.CallbackDispatcher
import app.core.MeUgcListUpdater
import app.core.ResultConsumerAdapter
import app.core.SelfUgcCharactersCallback
import app.core.SelfUgcViewModel
import app.core.UgcAdapter
import app.core.ViewClickDispatcher
import app.core.ViewHelper
import androidx.lifecycle.ViewModelProvider as ViewModelLoader
import meow.world.hello.R
import dramero.world.android.viewmodel.app.DrameRoAct

class MeUgcCharacterDetailAct :DrameRoAct(){

    companion object{
    }

    private lateinit var binding:ActivityMeUgcCharacterDetailBinding

    /**
     * Created on first access and scoped to this activity, so both observers work with the same
     * instance.
     */
    private val viewModel by lazy {
        ViewModelLoader(this).get(SelfUgcViewModel::class.java)
    }

    val adapter by lazy {
        UgcAdapter()
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        val decorView = window.decorView
        // Zero clears any earlier system UI flags.
        decorView.systemUiVisibility = 0
        setStatusBarColor2(ContextCompat.getColor(this,R.color.common_color_03030e))
        window.navigationBarColor = ContextCompat.getColor(this,R.color.common_color_03030e)
    }

    private fun observeUgcData() {
        // Observation is bound to this activity's lifecycle, so callbacks stop once it is
        // destroyed.
        AppState.instance.ugcRepository.fetchCharacters().observe(this, ResultConsumerAdapter(SelfUgcCharactersCallback(viewModel), 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMeUgcCharacterDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        ViewHelper.setDebouncedClickListener(binding.closeIv, ViewClickDispatcher(this,6), null)
        binding.listRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.listRv.adapter = adapter
        // Set before any observer has delivered data.
        adapter.itemAction = BotChatLaunchAction(this)
        observeUgcData()
        viewModel.meUgcList.observe(this, CallbackDispatcher(MeUgcListUpdater(this), 4))
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows onCreate on first launch, so the fetch runs twice then, each time
        // adding an observer.
        observeUgcData()
    }


}
