/*
 * Holds an int result, a string list, an IsRet flag and a Reason string, all non-null.
 */
package dramero.world.android.network.datakt

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class FoulWordsCloud(
    var result: Int,
    var wordList: MutableList<String>,
    var IsRet: Boolean,
    var Reason: String
) : Serializable
