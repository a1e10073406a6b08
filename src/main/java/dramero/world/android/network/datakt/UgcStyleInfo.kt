/*
 * Parcelable holder for a required title and optional male, female, other URL and value strings,
 * each defaulting to empty.
 */
package dramero.world.android.network.datakt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UgcStyleInfo(
        var title:String?,
        var maleUrl:String? = "",
        var femaleUrl:String? = "",
        var otherUrl:String? = "",
        var value:String? = "",
) :Parcelable
