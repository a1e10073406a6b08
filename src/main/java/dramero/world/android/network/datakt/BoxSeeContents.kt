/*
 * Pairs optional seeInfos and credit values, both null until set.
 */
package dramero.world.android.network.datakt

data class BoxSeeContents(
    var seeInfos: SeeDataInfos? = null,
    var credit: SeeCredit? = null
)
