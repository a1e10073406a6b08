package app.core

/**
 * Attributes that a MeItemView reads from its layout, in ascending id order as
 * obtainStyledAttributes needs them: index 0 whether the subtitle shows, index 1 the title.
 */
object ItemStyleable {
    @JvmField
    val meItemView = intArrayOf(android.R.attr.checked, android.R.attr.title)
}
