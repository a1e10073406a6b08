/*
 * Holds a value with its category; clone copies both into a new Tag.
 */
package dramero.world.android.network.datakt

data class Tag(
  var value: String = "",
  var category: String = ""
) {
    fun clone(): Tag {
        val result = Tag()
        result.value = this.value
        result.category = this.category
        return result
    }
}
