package app.core

/** A line the character says, over the scene's picture. */
class PlotTextNode(var roleUrl: String?, var bgUrl: String?, var token: String, var text: String?) : PlotNode2()
