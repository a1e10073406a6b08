/*
 * Holds Parcelable round and like counts, both nullable and defaulting to zero; Character carries
 * this as characterStats.
 */
package dramero.world.android.network.datakt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CharacterStatsData (
        var rounds: Long? = 0,
        var likes: Long? = 0
) : Parcelable
