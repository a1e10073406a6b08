/*
 * Stand-in for the app's hook on the picture-selector library's list animation (the library is not
 * served): the picker keeps it; the system picker that the stand-in opens animates its own list.
 */
package app.core

class AnimationListener
