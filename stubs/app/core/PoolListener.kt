/*
 * Stand-in for the app's hook on the picture-selector library's selection count changes (the
 * library is not served): the picker keeps it; a pick through the stand-in holds one image.
 */
package app.core

object PoolListener
