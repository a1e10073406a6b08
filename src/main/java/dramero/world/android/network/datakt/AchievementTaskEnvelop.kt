/*
 * Pairs a nullable Meta with a nullable MeowTaskBean payload, both null by default, so an empty
 * instance can be built.
 */
package dramero.world.android.network.datakt

data class AchievementTaskEnvelop(

    var meta: Meta? = null,
    var data: MeowTaskBean? = null
)
