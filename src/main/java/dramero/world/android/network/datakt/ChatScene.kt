/*
 * Holds one chat scene's type, token and payload, defaulting to empty strings and a new
 * ScenePayload.
 */
package dramero.world.android.network.datakt

class ChatScene(
  var type: String = "",
  var token: String = "",
  var payload: ScenePayload = ScenePayload()
)
