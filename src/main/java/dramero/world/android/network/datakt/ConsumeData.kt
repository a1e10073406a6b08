/*
 * Records a start time and a consume type, which default to zero and "free".
 */
package dramero.world.android.network.datakt

@Suppress("unused", "PropertyName")
data class ConsumeData(
    var startTime: Long = 0,
    var actualConsumeType: String = "free"
)
