/*
 * Compares strings in natural order; o2 must not be null, since !! throws NullPointerException.
 */
package app.core

object StringComparator : (String, String?) -> Int {
	override fun invoke(o1:String, o2:String?): Int {
		return o1.compareTo(o2!!)
	}
}
