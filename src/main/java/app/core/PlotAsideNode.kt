package app.core

/** A narrator's aside, over the scene's picture. */
class PlotAsideNode(var roleUrl: String?, var bgUrl: String?, var token: String, var text: String?) : PlotNode2()
