/*
 * Parcelable holder for one nullable PreQuizQuestion, written as a 0 flag for null or a 1 flag
 * followed by the question's own fields.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class PreQuizQuestionsData(
    var preQuestions: PreQuizQuestion?
    ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (preQuestions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            preQuestions!!.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreQuizQuestionsData> {
            // Reads the flag first; only a nonzero flag calls PreQuizQuestion.CREATOR, matching
            // the writer's layout.
            override fun createFromParcel(source: Parcel): PreQuizQuestionsData = PreQuizQuestionsData(
                if (source.readInt() == 0) null else PreQuizQuestion.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<PreQuizQuestionsData?> = arrayOfNulls(size)
        }
    }
}
