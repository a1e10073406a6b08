package app.core

import dramero.world.android.network.datakt.PlotNodeInfo

/** The answers the user can choose from (at most three are shown). */
class PlotChoiceNode(var roleUrl: String?, var bgUrl: String?, var token: String, var choices: List<PlotNodeInfo>) : PlotNode2()
