/*
 * Shows a single matched character. The character and an optional resource pack arrive as intent
 * extras. The avatar is loaded into the screen, back and chat clicks get debounced handlers, and a
 * page view is tracked. A one-time guide flag on the signed-in user decides whether a match
 * animation is posted one second after creation.
 */
package dramero.world.android.viewmodel.match

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import java.util.concurrent.TimeUnit
import app.core.AppState
import app.core.ChatBinding
import app.core.ClickActionHandler2
import app.core.EventTracker
import app.core.MainThreadPoster
import app.core.MatchAnimationRunnable
import app.core.MeowApplication
import app.core.ViewClickAction2
import app.core.ViewHelper
import meow.world.hello.R
import dramero.world.android.network.datakt.Character
import dramero.world.android.network.datakt.ChatBotIntimacyResourcePack
import dramero.world.android.viewmodel.app.DrameRoAct

class MatchCharacterAct : DrameRoAct() {
	lateinit var binding: ChatBinding
	var character: Character? = null
	var resourcePack: ChatBotIntimacyResourcePack? = null

	companion object {
	}

	override fun onInitView(savedInstanceState: Bundle?) {
		super.onInitView(savedInstanceState)
		// Layout-stable plus layout-fullscreen lets content draw under the status bar, which is
		// then made transparent below.
		window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
		window.navigationBarColor = resources.getColor(R.color.common_main_color)
		setStatusBarColor2(Color.TRANSPARENT)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding2 = ChatBinding.inflate(layoutInflater)
		binding = binding2
		setContentView(binding2.root)

		// The safe cast leaves the field null when the extra is absent or of another type, and the
		// check below uses that to close the screen.
		character = intent.getParcelableExtra<Parcelable>("character_data") as? Character
		resourcePack = intent.getParcelableExtra<Parcelable>("resource_pack_data") as? ChatBotIntimacyResourcePack
		if (character == null) {
			finish()
		}

		MeowApplication.apiClient.load(binding.characterAvatar, character?.avatar, null)

		ViewHelper.setDebouncedClickListener(binding.back, ClickActionHandler2(this, 1), null)

		ViewHelper.setDebouncedClickListener(binding.chatCharacter, ViewClickAction2(this, 3), null)

		EventTracker.trackPageViewByName(AppState.getTrack(), "p_match")

		// The match animation is only played the first time
		if (!(AppState.getAuthUser().getMatchGuideFlag().get() as Boolean)) {
			// The flag is set before the animation is posted, so a later visit skips it even if
			// this one closes within the second.
			AppState.getAuthUser().getMatchGuideFlag().set(true)
			MainThreadPoster.postDelayed(this, MatchAnimationRunnable(this), TimeUnit.SECONDS.toMillis(1))
		}
	}
}
