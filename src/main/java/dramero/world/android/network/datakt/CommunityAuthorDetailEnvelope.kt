/*
 * Pairs optional Meta with optional CommunityAuthorData, both null by default.
 */
package dramero.world.android.network.datakt

data class CommunityAuthorDetailEnvelope(
  var meta: Meta? = null,
  var data: CommunityAuthorData? = null
)
