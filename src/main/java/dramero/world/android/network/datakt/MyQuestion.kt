/*
 * Holds a question's id, value and answer as a Serializable value.
 */
package dramero.world.android.network.datakt

import java.io.Serializable

data class MyQuestion (
    var id: String? = null,
    var value: String? = null,
    var answer: String? = null,
) : Serializable {
    /**
     * Builds a new instance field by field, equal to the original.
     */
    fun clone_(): MyQuestion {
        return MyQuestion().apply {
            id = this@MyQuestion.id
            value = this@MyQuestion.value
            answer = this@MyQuestion.answer
        }
    }
}
