package app.core

/** The end of a date. */
class PlotImageNode : PlotNode2()
