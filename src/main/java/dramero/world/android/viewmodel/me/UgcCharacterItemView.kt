/*
 * Binds a character's name, creation time and small avatar into a row inflated from XML.
 */
package dramero.world.android.viewmodel.me

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import java.util.Date
import java.util.Locale
import app.core.DateFormats
import app.core.MeowApplication
import app.core.NoopClickAction
import app.core.UgcCharacterBinding
import app.core.ViewHelper
import dramero.world.android.network.datakt.Character

class UgcCharacterItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
): LinearLayout(context, attrs) {
	private lateinit var binding: UgcCharacterBinding

	/**
	 * The binding exists only after inflation finishes, so calling bindCharacter earlier throws on
	 * the uninitialized lateinit.
	 */
	override fun onFinishInflate() {
		super.onFinishInflate()
		binding = UgcCharacterBinding.bind(this)
		ViewHelper.setDebouncedClickListener(this, NoopClickAction, null)
	}

	fun bindCharacter(character: Character) {
		binding.name.text = character.nickname
		// createdTime is read as epoch milliseconds and shown day-first with a 24-hour clock in
		// the US locale.
		binding.createdDate.text = DateFormats.forPattern("dd/MM/yyyy HH:mm", Locale.US)
			.format(Date(character.createdTime))
		MeowApplication.apiClient.load(binding.avatarImg, character.avatarSmall, null)
	}
}
