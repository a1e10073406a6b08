/*
 * Keeps byte-array values in an access-ordered map, tracks the sum of their sizes and evicts the
 * least recently used entries once that sum exceeds maxSize. Both put and trimToSize lock on the
 * instance.
 */
package app.core

import java.util.LinkedHashMap

/**
 * LRU Cache
 */
abstract class ByteArrayLruCache<T, Y> constructor(initialMaxSize: Long) {
  class Entry<Y>(
    val value: Y,
    val size: Int,
  )

  /**
   * The true flag orders iteration by access, so trimToSize removes entries from the least
   * recently used end.
   */
  val map: LinkedHashMap<T, Entry<Y>> = LinkedHashMap(5, 0.75f, true)
  var maxSize: Long
  var size: Long = 0

  init {
    maxSize = initialMaxSize
  }

  @Synchronized
  fun put(key: T, value: Y): Y? {
    val valueSize: Int = (value as ByteArray).size
    // A value as large as maxSize or larger is never stored, and put returns null.
    if (valueSize.toLong() >= maxSize) {
      value as? ByteArray
      return null
    }

    size += valueSize.toLong()

    val old = (map.put(key, Entry(value, valueSize)))
    if (old != null) {
      size -= old.size.toLong()
      if (old.value != value) {
        old.value as? ByteArray
      }
    }
    trimToSize()
    return if (old != null) old.value else null
  }

  fun trimToSize() {
    val maxSize = this.maxSize
    synchronized(this) {
      var size = size
      if (size <= maxSize) return

      val next = map.entries.iterator()
      while (size > maxSize) {
        val entry = next.next()
        val last = entry.value
        size -= last.size
        val key = entry.key as String
        next.remove()
        val value: Y = last.value

        value as? ByteArray
      }
      this.size = size
    }
  }
}
