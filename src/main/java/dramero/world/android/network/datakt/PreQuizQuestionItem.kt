/*
 * Holds three nullable lists of quiz questions and flattens them into a Parcel. writeToParcel and
 * CREATOR must agree on one layout. For QA, then AMA, then MCQ, it writes a presence flag, then a
 * count, then each item through the item's own writeToParcel.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class PreQuizQuestionItem(
    var QA: MutableList<UserQuizQuestion>?,
    var AMA: MutableList<UserQuizQuestion>?,
    var MCQ: MutableList<UserQuizQuestion>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag marks a null list. A 1 flag is followed by the size, so an empty list writes 1
        // then 0 and reads back as an empty list, not null.
        if (QA == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(QA!!.size)
            for (value in QA!!) value.writeToParcel(dest, flags)
        }
        if (AMA == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(AMA!!.size)
            for (value in AMA!!) value.writeToParcel(dest, flags)
        }
        if (MCQ == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(MCQ!!.size)
            for (value in MCQ!!) value.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreQuizQuestionItem> {
            // Constructor arguments are evaluated left to right, so the three reads consume the
            // parcel in the same QA, AMA, MCQ order the writer used.
            override fun createFromParcel(parcel: Parcel): PreQuizQuestionItem = PreQuizQuestionItem(
                if (parcel.readInt() == 0) null else ArrayList<UserQuizQuestion>().apply {
                    repeat(parcel.readInt()) { add(UserQuizQuestion.CREATOR.createFromParcel(parcel)) }
                },
                if (parcel.readInt() == 0) null else ArrayList<UserQuizQuestion>().apply {
                    repeat(parcel.readInt()) { add(UserQuizQuestion.CREATOR.createFromParcel(parcel)) }
                },
                if (parcel.readInt() == 0) null else ArrayList<UserQuizQuestion>().apply {
                    repeat(parcel.readInt()) { add(UserQuizQuestion.CREATOR.createFromParcel(parcel)) }
                }
            )

            override fun newArray(size: Int): Array<PreQuizQuestionItem?> = arrayOfNulls(size)
        }
    }
}
