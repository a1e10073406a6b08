package app.core

/** One node of a date's theater: a line, an aside, a choice, a voice line or the end. */
open class PlotNode2
