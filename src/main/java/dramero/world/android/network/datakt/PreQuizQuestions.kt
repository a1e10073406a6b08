/*
 * Wraps a nullable Meta and a nullable PreQuizQuestionsData and flattens both into a Parcel, each
 * behind an int flag so that null survives the round trip.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class PreQuizQuestions(
    var meta: Meta? = null,
    var data: PreQuizQuestionsData? = null
    ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (meta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            meta!!.writeToParcel(dest, flags)
        }
        // The data block follows meta, and createFromParcel reads in that same order; swapping
        // either side would misalign every later read.
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreQuizQuestions> {
            override fun createFromParcel(parcel: Parcel): PreQuizQuestions = PreQuizQuestions(
                if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PreQuizQuestionsData.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<PreQuizQuestions?> = arrayOfNulls(size)
        }
    }
}
