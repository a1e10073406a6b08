/*
 * A vertical linear layout that inflates the user item layout into itself and keeps its binding.
 */
package dramero.world.android.viewmodel.matchusers.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.core.ItemUserBinding

class MatchesUserItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null)
	: LinearLayout(context, attrs) {
	val binding: ItemUserBinding

	init {
		orientation = VERTICAL
		// Attaching to this view makes the inflated layout its child.
		binding = ItemUserBinding.inflate(LayoutInflater.from(context), this, true)
	}
}
