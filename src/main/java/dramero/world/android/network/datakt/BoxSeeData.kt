/*
 * Wraps one nullable BoxSeeContents under data, null until set.
 */
package dramero.world.android.network.datakt

data class BoxSeeData(
    var data: BoxSeeContents? = null,
)
