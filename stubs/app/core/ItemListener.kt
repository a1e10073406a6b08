/*
 * Stand-in for the app's hook on the picture-selector library's item select animation (the library
 * is not served): the picker keeps it; the system picker that the stand-in opens marks the picked
 * item itself.
 */
package app.core

class ItemListener
