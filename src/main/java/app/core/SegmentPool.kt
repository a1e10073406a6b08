package app.core

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
  // Sentinel marking a bucket as held by another recycle() or take().
  @JvmField
  val EMPTY = BufferSegment(ByteArray(0), 0, 0, false)
  @JvmField
  val hashBucketCount =
    Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)
  @JvmField
  val buckets = Array(hashBucketCount) { AtomicReference<BufferSegment?>() }

  @JvmStatic
  fun recycle(segment: BufferSegment) {
    require(segment.next == null && segment.prev == null)
    if (segment.shared) {
      return // This segment cannot be recycled.
    }

    val bucketRef = bucketForThread()
    // Swapping in EMPTY claims the bucket; a concurrent caller that reads EMPTY backs off instead
    // of waiting.
    val next = bucketRef.getAndSet(EMPTY)

    if (next === EMPTY) {
      return
    }
    // The head segment's limit stores the chain's total byte count.
    val byteCount = next?.limit ?: 0
    // Caps each bucket at eight segments of 8192 bytes.
    if (byteCount >= 8192 * 8) {
      bucketRef.set(next) // Is too big; return to pool without adding our segment.
    } else {
      segment.next = next
      segment.pos = 0
      segment.limit = byteCount + 8192
      bucketRef.set(segment)
    }
  }

  @JvmStatic
  fun take(): BufferSegment {
    val bucketRef = bucketForThread()
    val first = bucketRef.getAndSet(EMPTY)
    return when {
      first === EMPTY -> {
        // Another operation holds the bucket. Allocate a one-off object.
        BufferSegment()
      }
      first == null -> {
        // The pool is empty.
        bucketRef.set(null)
        BufferSegment()
      }
      else -> {
        // The pool has an object.
        bucketRef.set(first.next)
        first.next = null
        // Clears the chain total that recycle stored in limit.
        first.limit = 0
        first
      }
    }
  }

  /** Returns the AtomicReference for the current thread. */
  fun bucketForThread(): AtomicReference<BufferSegment?> {
    // Pick a bucket based on a thread's ID.
    val index = (Thread.currentThread().id and (hashBucketCount - 1).toLong()).toInt()
    return buckets[index]
  }

}
