/*
 * Mutable holder for one scene node; every field has a default.
 */
package dramero.world.android.network.datakt

data class SceneNodeInfo(
    var desc: String = "",
    var next: String = "",
    var consume: SceneConsume = SceneConsume()
)
