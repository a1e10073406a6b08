/*
 * A question stored in two PreQuizQuestionItem versions, en and th, and passed as a Parcelable.
 * writeToParcel writes en and then th inline, using each item's own writeToParcel.
 * createFromParcel reads them back in the same order through PreQuizQuestionItem.CREATOR, so
 * changing the order on only one side would swap the two languages.
 */
package dramero.world.android.network.datakt

import android.os.Parcel
import android.os.Parcelable

data class PreQuizQuestion(
	var en : PreQuizQuestionItem,
	var th : PreQuizQuestionItem
):Parcelable
{
	
	override fun describeContents(): Int = 0
	
	override fun writeToParcel(dest: Parcel, flags: Int)
	{
		dest.apply {
			en.writeToParcel(this, flags)
			th.writeToParcel(this, flags)
		}
	}
	
	override fun toString() = "PreQuizQuestion(en=$en, th=$th)"
	
	
	companion object
	{
		@JvmField val CREATOR = object : Parcelable.Creator<PreQuizQuestion>
		{
			override fun createFromParcel(parcel: Parcel) : PreQuizQuestion
			{
				return parcel.run {
					PreQuizQuestion(PreQuizQuestionItem.CREATOR.createFromParcel(this),
									   PreQuizQuestionItem.CREATOR.createFromParcel(this)
					)
				}
			}
			override fun newArray(size: Int): Array<PreQuizQuestion?>
			{
				return arrayOfNulls(size)
			}
		}
	}
}
