/*
 * Holds one relationship record, with text and Long copies of its created and update times.
 * deepCopy builds a new instance and rebuilds status into a new list with map, so the copy never
 * shares the original's status list object.
 */
package dramero.world.android.network.datakt

data class Relationship(
    var id: String = "",
    var state: String = "",
    var isAnswered: Boolean = false,
    var userQuizQuestions: List<UserQuizQuestion>? = null,
    var status: List<String>? = null,
    var createdTime: String = "",
    var createdTimeC: Long = 0,
    var updateTime: String = "",
    var updateTimeC: Long = 0,
) {
    // isAnswered and userQuizQuestions are left at their defaults in the copy.
    fun deepCopy(): Relationship = Relationship(
        id = id,
        state = state,
        status = status?.map { it },
        createdTime = createdTime,
        createdTimeC = createdTimeC,
        updateTime = updateTime,
        updateTimeC = updateTimeC,
    )
}
