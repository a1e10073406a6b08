/*
 * Holds quiz progress that defaults to status unknown_, zero question and answered counts, and
 * hasAnsweredAll false.
 */
package dramero.world.android.network.datakt

data class ConversationQuizInfo(
	var status: ConversationQuizStatus = ConversationQuizStatus.unknown_,
	var hasAnsweredAll: Boolean = false,
	var questionCount: Int = 0,
	var answeredCount: Int = 0
)
