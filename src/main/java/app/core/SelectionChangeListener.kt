package app.core

/** Told when a selection moves from one value to another (the old and the new one). */
interface SelectionChangeListener {
    fun onSelectionChanged(oldValue: Any?, newValue: Any?)
}
