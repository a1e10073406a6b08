/*
 * Holds one scene consume record; consumeStatus defaults to ConsumeStatus.NONE.value.
 */
package dramero.world.android.network.datakt

class SceneConsume(
    var type: String = "",
    var consumeStatus: String = ConsumeStatus.NONE.value,
    var diamonds: Long = 0L,
    var data: ConsumeData = ConsumeData(),
)
