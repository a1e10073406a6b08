/*
 * Stand-in for the app's hook on the picture-selector library's grid view holders (the library is
 * not served): the picker keeps it; the system picker that the stand-in opens makes its own rows.
 */
package app.core

class ViewHolderListener
