/*
 * Carries one editable profile answer as a category string with a non-null list of string values.
 */
package dramero.world.android.network.datakt

data class ProfileEditQuestion (
	var category: String,
	var value: List<String>
) {
	override fun toString(): String = "ProfileEditQuestion(category=$category, value=$value)"

	/**
	 * Known category strings that can be placed in category; nothing in this class checks that
	 * category is one of them.
	 */
	companion object {
		const val APPRECIATE_MOST = "appreciateMost"
		const val BLOOD_TYPE = "bloodType"
		const val DATING_PREFERENCES = "datingPreferences"
		const val DRINKING = "drinking"
		const val EDUCATION_BACKGROUND = "educationBackground"
		const val HANGOUT = "hangOut"
		const val INDUSTRY = "industry"
		const val MY_TYPE = "myType"
		const val OFF_DAY = "offDay"
		const val SMOKING = "smoking"
		const val YEARLY_INCOME = "yearlyIncome"
	}
}
