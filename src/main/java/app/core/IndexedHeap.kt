/*
 * Binary min-heap in an array, where each node is told its heap and its current slot so that it
 * can be removed from the middle. insert appends a node and sifts it up. removeAt fills the hole
 * with the last node and sifts that node up or down. swap keeps each node's recorded index in step
 * with its slot. Only poll is synchronized, so the other members do no locking of their own.
 */
package app.core

import kotlin.PublishedApi

class IndexedHeap<T> where T : HeapNode, T : Comparable<in T> {

    private var items: Array<T?>? = null
    @Volatile
    private var _size = 0
    val isEmpty: Boolean
        get() = _size == 0

    @Synchronized
    fun poll(): T? {
        return if (_size > 0) removeAt(0) else null
    }

    @PublishedApi
    internal fun peek(): T? = items?.get(0)

    @PublishedApi
    internal fun insert(node: T) {
        node.setHeap(this)
        var storage = items

        if (storage == null) {
            // Storage starts with 4 slots and doubles whenever it is full: 4, 8, 16.
            storage = arrayOfNulls<HeapNode>(4) as Array<T?>
            items = storage
        } else if (_size >= storage.size) {
            storage = storage.copyOf(_size * 2)
            items = storage
        }

        val index = _size
        _size = index + 1
        storage[index] = node
        node.setIndex(index)
        siftUp(index)
    }

    @PublishedApi
    internal fun removeAt(initialIndex: Int): T {
        var index = initialIndex
        val storage = items!!
        _size--

        if (index < _size) {
            swap(index, _size)
            // The parent of slot i is (i-1)/2 and its children are 2i+1 and 2i+2. For example,
            // slot 4 has parent 1 and children 9 and 10.
            val parent = (index - 1) / 2
            var siftedUp = false

            // The node moved in from the end can be smaller than its new parent or larger than its
            // children, so it moves in exactly one of those two directions.
            if (index > 0 && storage[index]!!.compareTo(storage[parent]!!) < 0) {
                swap(index, parent)
                siftedUp = true
                siftUp(parent)
            }

            if (!siftedUp) {
                while (true) {
                    val left = index * 2 + 1
                    if (left >= _size) break
                    var target = left
                    val right = left + 1
                    if (right < _size && storage[right]!!.compareTo(storage[left]!!) < 0) {
                        target = right
                    }
                    if (storage[index]!!.compareTo(storage[target]!!) <= 0) {
                        break
                    }
                    swap(index, target)
                    index = target
                }
            }
        }

        // After the swap, the removed node sits in the old last slot. That slot is cleared, and
        // the node is detached with index -1.
        val removed = storage[_size]!!
        removed.setHeap(null)
        removed.setIndex(-1)
        storage[_size] = null
        return removed
    }

    fun siftUp(index: Int) {
        var current = index
        while (current > 0) {
            val storage = items!!
            val parent = (current - 1) / 2
            if (storage[parent]!!.compareTo(storage[current]!!) <= 0) {
                break
            }
            swap(current, parent)
            current = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val storage = items!!
        val a = storage[j]!!
        val b = storage[i]!!
        storage[i] = a
        storage[j] = b
        a.setIndex(i)
        b.setIndex(j)
    }
}
