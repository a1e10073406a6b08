/*
 * Holds one quiz question with its answer options and passes it between Android components as a
 * Parcelable. clone builds an independent copy, and equality rests on id and questionType alone.
 * writeToParcel and Creator.createFromParcel must keep the same field order, because the parcel
 * carries no field names.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable
import app.core.CollectionUtils

data class UserQuizQuestion(
    var id: Int = -1,
    var questionType: String = "MCQ",
    var answeredId: Int = -1,
    var question: String = "",
    var customized: Boolean = false,
    var qualityTag: String = "",
    var i18nKey: String = "",
    var answerOptions: List<AnswerOption>? = null
) : Parcelable {

    /**
     * Copies every field into a fresh instance. The option list is rebuilt by mapping each option
     * through deepCopy rather than sharing this question's list, so changes to the clone's list
     * don't reach the original.
     */
    fun clone(): UserQuizQuestion {
        val user: UserQuizQuestion = UserQuizQuestion()
        user.id = this.id
        user.questionType = this.questionType
        user.answeredId = this.answeredId
        user.question = this.question
        user.customized = this.customized
        user.qualityTag = this.qualityTag
        user.i18nKey = this.i18nKey
        user.answerOptions = CollectionUtils.mapList(this.answerOptions) { input -> input.deepCopy() }
        return user
    }

    /**
     * Only id and questionType are compared, so two questions with id 7 and type MCQ are equal
     * even if their text or options differ. hashCode uses the same two fields to stay consistent
     * with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as UserQuizQuestion
        if (id != that.id) return false
        return questionType == that.questionType
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + questionType.hashCode()
        return result
    }

    override fun toString(): String {
        return ("UserQuizQuestion(questionId=" + id + ", questionType=" + questionType + ", " +
                "question='" + question + '\'' + ", customized=" + customized + ", i18nKey='" + i18nKey + '\'' + ", answerOptions=" + answerOptions +
                ')')
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, so adding or moving a field
     * means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(questionType)
        dest.writeInt(answeredId)
        dest.writeString(question)
        dest.writeInt(if (customized) 1 else 0)
        dest.writeString(qualityTag)
        dest.writeString(i18nKey)
        // A 1/0 flag says whether a list follows, so null and an empty list come back distinct:
        // null writes 0, while an empty list writes 1 and then size 0.
        if (answerOptions != null) {
            dest.writeInt(1)
            dest.writeInt(answerOptions!!.size)
            for (type in answerOptions!!) {
                dest.writeSerializable(type)
            }
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<UserQuizQuestion> {
        /**
         * Kotlin evaluates constructor arguments left to right, which is what lets these inline
         * reads follow the written order. The !! calls throw if a string slot reads back as null.
         */
        override fun createFromParcel(`in`: Parcel): UserQuizQuestion {
            return UserQuizQuestion(
                `in`.readInt(), `in`.readString()!!, `in`.readInt(), `in`.readString()!!, `in`.readInt() != 0,
                `in`.readString()!!, `in`.readString()!!, if ((`in`.readInt() != 0)) {
                    // The size written before the items tells how many Serializable reads to make,
                    // and each result is cast to AnswerOption.
                    val optionCount: Int = `in`.readInt()
                    val answerOptionList: MutableList<AnswerOption> = ArrayList<AnswerOption>(optionCount)
                    for (i in 0 until optionCount) {
                        answerOptionList.add(`in`.readSerializable() as AnswerOption)
                    }
                    answerOptionList
                } else null
            )
        }

        override fun newArray(size: Int): Array<UserQuizQuestion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserQuizQuestion> = Creator()
    }
}
