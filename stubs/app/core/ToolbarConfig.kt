/*
 * Stand-in for the picture-selector library's title bar style (not served): the back icon and
 * whether it shows, kept as given; the system picker that the stand-in opens draws its own bar.
 */
package app.core

class ToolbarConfig {
    var backIconRes: Int = 0
    var enabled: Boolean = false
}
