/*
 * Names the quiz kinds with their string values, maps a string back to its kind, and picks a kind
 * at random.
 */
package dramero.world.android.network.datakt

import java.util.Random

enum class QuizType(var value: String) {
	TYPE_NULL("NULL"),
	TYPE_MCQ("MCQ"),
	TYPE_QA("QA"),
	TYPE_RATE_ME_GRADE("RATE_ME_GRADE"),
	TYPE_RATE_ME_EMOJI("RATE_ME_EMOJI"),
	TYPE_AMA("AMA");

	companion object {
		/**
		 * Matching is exact and case-sensitive. TYPE_NULL is never returned, so "NULL" and any
		 * unknown string give null.
		 */
		fun parse(value: String): QuizType? {
			if ("MCQ" == value) {
				return TYPE_MCQ;
			}
			if ("QA" == value) {
				return TYPE_QA;
			}
			if ("RATE_ME_GRADE" == value) {
				return TYPE_RATE_ME_GRADE;
			}
			if ("RATE_ME_EMOJI" == value) {
				return TYPE_RATE_ME_EMOJI;
			}
			if ("AMA" == value) {
				return TYPE_AMA;
			}
			return null;
		}

		/**
		 * Returns the string value, not the enum constant. nextInt(5) yields 0 to 4.
		 */
		fun random() : String {
			// Each of the five non-null kinds is picked with odds of one in five. TYPE_NULL is
			// never chosen, and the else branch cannot be reached.
			return when (Random().nextInt(5)) {
				0 -> TYPE_MCQ
				1 -> TYPE_QA
				2 -> TYPE_RATE_ME_GRADE
				3 -> TYPE_RATE_ME_EMOJI
				4 -> TYPE_AMA
				else -> TYPE_MCQ
			}.value
		}
	}
}
