/*
 * Binary-searches offsets for position plus one, using chunks.size as the search length.
 */
package app.core

fun IntArrayHolder.findIndex(position: Int): Int {
    // Example with offsets 3, 7, 10: position 6 returns 1; position 4 returns insertion point 1.
    val key = position + 1
    var low = 0
    var high = chunks.size - 1

    while (low <= high) {
        val mid = (low + high) ushr 1
        val midVal = offsets[mid]
        when {
            midVal < key -> low = mid + 1
            midVal > key -> high = mid - 1
            else -> return mid
        }
    }

    // not found: the insertion point
    return low
}
