/*
 * Mutable aggregate of three size counts, an optional SeeCredit, and nullable lists of SeeBox
 * entries for feels and quizzes, with a toString listing every field.
 */
package dramero.world.android.network.datakt

data class SeeDataInfos(
    var quizSize: Int = 0,
    var feelSize: Int = 0,
    var seeInfoSize: Int = 0,
    var credit: SeeCredit? = null,
    var feels: List<SeeBox>? = null,
    var quizzes: List<SeeBox>? = null
) {
    override fun toString(): String {
        return "SeeDataInfos(quizSize=$quizSize, feelSize=$feelSize, seeInfoSize=$seeInfoSize, credit=$credit, feels=$feels, quizzes=$quizzes)"
    }
}
