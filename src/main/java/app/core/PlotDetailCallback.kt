/*
 * Handles the result of loading a plot detail for a chat screen. On success it fills the returned
 * data with the plot, play, role, token and author details. It then shows the footer, adds a plot
 * fragment to the theater container unless one is already there, and refreshes the pay repository.
 * On failure it shows a network-failure toast.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.network.datakt.ChatIntoPlotDetailEnvelope
import dramero.world.android.network.datakt.PlotNodeType
import dramero.world.android.viewmodel.chat.ChatAct

internal class PlotDetailCallback(private val plotId: String, private val chatAct: ChatAct, private val parentToken: String, private val plotIndex: Int, private val nodeType: PlotNodeType) : Function1<Result<*>, Unit> {
    override fun invoke(t: Result<*>) {
        if(MiscHelpers.isResultSuccess(t)) {
            (t.getOrNull() as ChatIntoPlotDetailEnvelope?)?.let {
                it.data?.let { s ->
                    s.plotId = plotId
                    s.playId = chatAct.playId
                    s.roleId = chatAct.roleId
                    s.parentToken = parentToken
                    // Missing author values fall back to empty strings.
                    s.avatar = chatAct.viewModel.authorState.value?.avatar?:""
                    s.avatarSmall = chatAct.viewModel.authorState.value?.avatarSmall?:""
                    s.userName = chatAct.viewModel.authorState.value?.nickname?:""

                    ViewHelper.setVisible(chatAct.binding.footerContainer, true)

                    with(chatAct.supportFragmentManager) {
                        // Checking the container first keeps a repeated callback from stacking a
                        // second plot fragment.
                        if(findFragmentById(R.id.ppt_theater_container)==null) {
                            with(beginTransaction()) {
                                chatAct.dialogHolder = createPlotFragment(nodeType, s, plotIndex, "")
                                add(R.id.ppt_theater_container, chatAct.dialogHolder!!, null)
                                commit()
                                AnalyticsTracker.trackPageViewByName(ServiceLocator.tracker(), "date_start_time")
                            }
                        }
                    }
                }
            }
            ServiceLocator.payRepo().refresh()
        } else if(t.isFailure) {
            t.exceptionOrNull()?.let {
                ToastUtils.show(R.string.DRAMERO_CONNECT_NETWORK_FAILED)
            }
        }
    }
}
