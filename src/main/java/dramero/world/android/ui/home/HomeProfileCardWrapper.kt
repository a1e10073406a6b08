package dramero.world.android.ui.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The frame of a home profile card that holds the character's picture. */
class HomeProfileCardWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
