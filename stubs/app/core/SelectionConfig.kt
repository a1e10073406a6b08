/*
 * Stand-in for the picture-selector library's style (not served): the picker's title bar and its
 * enter and exit animations, kept as given. PictureSelectorActivity plays the animations.
 */
package app.core

class SelectionConfig {
    var toolbarConfig: ToolbarConfig? = null
    var animationConfig: AnimationConfig? = null
}
