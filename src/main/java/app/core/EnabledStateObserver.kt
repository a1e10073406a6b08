/*
 * Copies each observed flag into the action button's enabled state; a null value throws.
 */
package app.core

class EnabledStateObserver(
    private val fragment: PlotTheaterFragment2
) : Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
        fragment.binding.actionButton.isEnabled = b!!
    }
}
