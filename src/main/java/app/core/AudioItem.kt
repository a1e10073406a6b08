/*
 * Audio entry with nullable title and URL; no-arg constructor leaves both empty.
 */
package app.core

class AudioItem(
    var title: String?,
    var audioUrl: String
): PlotNode2() {
    constructor() : this("", "")
}
