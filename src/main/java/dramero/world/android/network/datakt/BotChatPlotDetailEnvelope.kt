/*
 * Pairs an optional Meta with a non-null ScenePayload that defaults to a newly constructed
 * instance.
 */
package dramero.world.android.network.datakt

data class BotChatPlotDetailEnvelope(
    var meta: Meta? = null,
    var data: ScenePayload = ScenePayload()
)
