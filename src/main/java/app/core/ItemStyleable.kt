package app.core

/**
 * Attributes that a MeItemView reads from its layout, in ascending id order as
 * obtainStyledAttributes needs them: index 0 the title, index 1 whether the subtitle shows.
 */
object ItemStyleable {
    @JvmField
    val meItemView = intArrayOf(android.R.attr.title, android.R.attr.checked)
}
