/*
 * Opens the character list for one explore channel. The static start method launches only when the
 * channel id and type are both non-empty. onCreate reads the same three extras back, shows the
 * name as the title and adds a UgcCharacterListFragment into frag_root, or finishes when the id or
 * type is missing. The id is kept so that onResume can report a page view with it.
 */
package dramero.world.android.viewmodel.community.explore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.commit

import meow.world.hello.R

import app.core.ActExploreDetailBinding
import app.core.AppState
import app.core.UgcCharacterListFragment
import app.core.ViewHelper

import dramero.world.android.viewmodel.app.DrameRoAct

class ExploreDetailAct : DrameRoAct() {

    private lateinit var binding: ActExploreDetailBinding
    /**
     * Set in onCreate from the intent and read in onResume. It stays null when the extra is
     * absent.
     */
    private var channelId: String? = null

    companion object Launcher {
        val launcher get() = this

        /**
         * Does nothing when the id or type is empty, so the caller gets no feedback. The name may
         * be null. The extra keys must match the ones read in onCreate.
         */
        fun start(context: Context, channelName: String?, channelId: String?, channelType: String?) {
            if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(channelType)) {
                val intent = Intent(context, ExploreDetailAct::class.java)
                intent.putExtra("CHANNEL_NAME", channelName)
                intent.putExtra("CHANNEL_TYPE", channelType)
                intent.putExtra("CHANNEL_ID", channelId)
                context.startActivity(intent)
            }
        }
    }

    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        // Stable, fullscreen layout lets the content draw behind the status bar, which
        // setStatusBarColor2 then makes transparent.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.navigationBarColor = resources.getColor(R.color.common_main_color)
        setStatusBarColor2(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<DrameRoAct>.onCreate(savedInstanceState)
        binding = ActExploreDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val channelName = intent.getStringExtra("CHANNEL_NAME")
        binding.title.text = channelName
        this.channelId = intent.getStringExtra("CHANNEL_ID")
        val channelType = intent.getStringExtra("CHANNEL_TYPE")
        // This check is repeated because any intent can start the activity, not only one built by
        // start.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelType)) {
            finish()
        } else {
            // This branch runs only when both values are non-empty, so the non-null assertions
            // below cannot throw.
            supportFragmentManager.commit {
                add(
                    R.id.frag_root,
                    UgcCharacterListFragment.newInstance(channelId!!, channelType!!),
                    "UgcCharacterListFragment"
                )
            }
        }
        ViewHelper.setDebouncedClickListener(binding.back, { finish() }, null)
    }

    override fun onResume() {
        super.onResume()
        // A missing id is sent as an empty "bannerid". The page view is recorded on every resume,
        // including a return from another screen.
        AppState.getTrack().trackPageView("p_community_details_view", hashMapOf("bannerid" to (channelId ?: "")))
    }
}
