/*
 * Orders FeatureReporter items by their own compareTo, and a null argument throws.
 */
package app.core

object ItemComparator: Comparator<FeatureReporter>{

    override fun compare(o1: FeatureReporter?, o2: FeatureReporter?): Int {
        return o1!!.compareTo(o2!!)
    }

}
