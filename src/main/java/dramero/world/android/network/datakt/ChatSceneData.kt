/*
 * Treats a scene as consumed whenever consumeStatus differs from ConsumeStatus.NONE's value.
 */
package dramero.world.android.network.datakt

fun SceneConsume.getConsumed(): Boolean =
    consumeStatus != ConsumeStatus.NONE.value
