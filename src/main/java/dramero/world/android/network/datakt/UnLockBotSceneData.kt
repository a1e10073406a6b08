/*
 * JSON-mapped pair of choice and character id strings, each empty by default.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnLockBotSceneData (
        var choice:String = "",
        var characterId:String = "",
)
