/*
 * Tears down the plot theater: it reports the action, and removes the fragment when the container
 * holds one and the activity still references it. It then hides the container and reloads
 * intimacy.
 */
package app.core

import kotlin.Pair

import dramero.world.android.viewmodel.botchat.BotChatAct

class RefreshPlotTheaterLambda(private val activity: BotChatAct) : Function1<Pair<*, *>, Unit> {
    override fun invoke(v: Pair<*, *>) {
        activity.reportCharacterAction("refresh_plot_theater")
        val fragment =
            activity.supportFragmentManager.findFragmentById(meow.world.hello.R.id.ppt_theater_container)
        if (fragment != null && activity.plotTheaterFragment != null) {
            val transaction =
                activity.supportFragmentManager.beginTransaction()
            transaction.remove(activity.plotTheaterFragment!!)
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved.
            transaction.commitAllowingStateLoss()
            activity.plotTheaterFragment = null
        }
        activity.binding.pptTheaterContainer.setVisible(false)
        activity.loadIntimacy()
    }
}
