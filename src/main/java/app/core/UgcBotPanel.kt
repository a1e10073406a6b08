package app.core

import android.view.View

/**
 * The create-bot panel's views that a bot choice touches: start, the button that the first choice
 * enables, and clickView, the view whose context plays the click sound.
 */
class UgcBotPanel(val start: View, val clickView: View)
