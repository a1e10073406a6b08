/*
 * Stores an incoming Int as the rewarded ad helper's mainAdLimit. A null or non-Int item fails the
 * cast.
 */
package app.core

import app.core.RewardedAdHelper as IncentiveAdHolder

object IntegerSetter : Consumer<Any?> {
    override fun accept(item: Any?) {
        val count = item as Int
        IncentiveAdHolder.mainAdLimit = count
    }
}
