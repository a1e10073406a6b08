/*
 * Treats two push messages as the same item when their gid values are equal.
 */
package app.core

object IdEqualityComparator : (PushMessage, PushMessage) -> Boolean {
    override fun invoke(item1: PushMessage, item2: PushMessage): Boolean {
        return item2.gid == item1.gid
    }
}
