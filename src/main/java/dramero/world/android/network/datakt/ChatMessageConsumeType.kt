/*
 * Names the string values that a message consume type can take.
 */
package dramero.world.android.network.datakt

@Retention(AnnotationRetention.SOURCE)
annotation class ChatMessageConsumeType {
    companion object {
        const val free = "free"
        const val ad = "ad"
        const val diamonds = "diamonds"
        const val hybrid = "hybrid"

        fun isFree(type: String): Boolean {
            // Any other value, including ad or hybrid, returns false.
            return type == free || type == ""
        }
    }
}
