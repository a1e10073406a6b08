/*
 * Models a user profile and supports two operations on it. clone builds an independent copy field
 * by field, and subtract builds a diff against an older profile, returning null when nothing
 * tracked differs. Equality and hashing look only at the quiz question list.
 */
package dramero.world.android.network.datakt

import app.core.CollectionUtils

data class Profile (
	var tags: List<Tag>? = null,
	var basic: Basic? = null,
	var socialPreferences: SocialPreferences? = null,
	var smartProfile: Boolean? = null,
	var questions: List<MyQuestion>? = null,
	var educationLevel: String? = null,
	var job: String? = null,
	var work: Work? = null,
	var school: String? = null,
	var occupation: String? = null,
	var userQuizQuestions: List<UserQuizQuestion>? = null
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		if (javaClass != other?.javaClass) return false

		other as Profile

		if (userQuizQuestions != other.userQuizQuestions) return false

		return true
	}

	/**
	 * Hashes the one field that equals compares, so equal profiles hash alike; a null list gives
	 * 0.
	 */
	override fun hashCode(): Int {
		return userQuizQuestions?.hashCode() ?: 0
	}

	override fun toString(): String = "Profile(tags=$tags, basic=$basic, socialPreferences=$socialPreferences, smartProfile=$smartProfile, questions=$questions, educationLevel=$educationLevel, job=$job, work=$work, school=$school, occupation=$occupation, userQuizQuestions=$userQuizQuestions)"

	/**
	 * Nested objects get fresh copies through their own copy, clone, clone_ or deepCopy methods,
	 * and a null basic, socialPreferences or work stays null. Strings and the Boolean are shared
	 * as they are.
	 */
	fun clone() : Profile =
		Profile().also {
			it.tags = CollectionUtils.mapList(tags) { tag -> tag.copy() }
			it.basic = basic?.clone()
			it.socialPreferences = socialPreferences?.clone()
			it.smartProfile = smartProfile
			it.questions = CollectionUtils.mapList(questions) { question -> question.clone_() }
			it.educationLevel = educationLevel
			it.job = job
			it.work = work?.deepCopy()
			it.school = school
			it.occupation = occupation
			it.userQuizQuestions = CollectionUtils.mapList(userQuizQuestions) { q -> q.clone() }
		}

	/**
	 * A field is kept only when it differs from oldProfile's, so with a null oldProfile every
	 * non-null field is kept. For example, if only job changed from "cook" to "chef", the result
	 * holds job "chef" and null everywhere else.
	 */
	fun subtract(oldProfile: Profile?) : Profile? {
		val result = Profile()
		if (tags != oldProfile?.tags) {
			result.tags = tags
		}
		// basic and socialPreferences are diffed by their own subtract, which receives null when
		// oldProfile is null.
		if (basic != null) {
			result.basic = basic?.subtract(oldProfile?.basic)
		}

		if (socialPreferences != null) {
			result.socialPreferences = socialPreferences?.subtract(oldProfile?.socialPreferences)
		}

		if (smartProfile != oldProfile?.smartProfile) {
			result.smartProfile = smartProfile
		}
		if (questions != oldProfile?.questions) {
			result.questions = questions
		}
		if (educationLevel != oldProfile?.educationLevel) {
			result.educationLevel = educationLevel
		}
		if (job != oldProfile?.job) {
			result.job = job
		}
		if (work != oldProfile?.work) {
			result.work = work
		}
		if (school != oldProfile?.school) {
			result.school = school
		}
		if (occupation != oldProfile?.occupation) {
			result.occupation = occupation
		}

		// equals() only compares userQuizQuestions, so emptiness is checked field by field
		val isEmpty = result.tags == null && result.basic == null && result.socialPreferences == null &&
			result.smartProfile == null && result.questions == null && result.educationLevel == null &&
			result.job == null && result.work == null && result.school == null && result.occupation == null
		// userQuizQuestions is neither copied into the result nor checked here, so a change only
		// in that list yields null.
		return if (!isEmpty) result else null
	}
}
