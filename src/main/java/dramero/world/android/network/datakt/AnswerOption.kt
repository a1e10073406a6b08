/*
 * Describes one answer choice linked to a question through questionId, which stays -1 until set.
 * It is Serializable and adds a copy method plus hand-written hashCode and toString.
 */
package dramero.world.android.network.datakt

import java.io.Serializable

data class AnswerOption(
    /**
     * 关联问题
     */
    var questionId: Int = -1,

    /**
     * 答案id
     */
    var id: Int = 0,

    /**
     * 答案内容
     */
    var answer: String = "", // 非空，默认空字符串

    /**
     * 多语言字段
     */
    var i18nKey: String = "" // 非空，默认空字符串
) : Serializable {

    /**
     * 深拷贝
     */
    fun deepCopy(): AnswerOption {
        // Starts from the no-argument defaults, then overwrites all four fields, so the copy
        // equals its source.
        val obj = AnswerOption().also {
            it.questionId = this.questionId
            it.id = this.id
            it.answer = this.answer
            it.i18nKey = this.i18nKey
        }
        return obj
    }

    /**
     * hashCode
     */
    override fun hashCode(): Int {
        // Folds all four fields with multiplier 31. These are the fields the generated equals
        // compares, so equal options hash alike.
        var result = questionId
        result = 31 * result + id
        result = 31 * result + answer.hashCode()
        result = 31 * result + i18nKey.hashCode()
        return result
    }

    /**
     * toString
     */
    override fun toString(): String {
        // Prints the id field under the label answerId.
        return "AnswerOption(questionId=$questionId, answerId=$id, answer='$answer', i18nKey='$i18nKey')"
    }
}
