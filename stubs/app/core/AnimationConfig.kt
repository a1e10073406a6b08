/*
 * Stand-in for the picture-selector library's window animation style (not served): the animations
 * that PictureSelectorActivity plays when it opens and when it closes (0 plays none).
 */
package app.core

class AnimationConfig {
    var enterAnim: Int = 0
    var exitAnim: Int = 0
}
