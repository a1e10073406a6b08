/*
 * Pairs media with optional cut positions; deepCopy passes both same references.
 */
package dramero.world.android.network.datakt

data class Video(
        var media: Media? = null,
        var cutPositions: Pair<Long, Long>? = null
) {

    fun deepCopy() = Video(media = this@Video.media, cutPositions = this@Video.cutPositions)

}
