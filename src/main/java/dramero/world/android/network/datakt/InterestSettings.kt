/*
 * Holds profile tags, which are nullable but start as a new ProfileTags.
 */
package dramero.world.android.network.datakt

data class InterestSettings(var profileTags: ProfileTags? = ProfileTags())
