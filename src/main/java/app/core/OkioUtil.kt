/*
 * Helpers for a segmented byte buffer whose segments form a circular list reached through head and
 * next, each holding readable bytes between pos and limit. rangeEquals and select walk segments
 * without consuming bytes; readUtf8Line reads a line and consumes its terminator.
 */
package app.core

/**
 * Lowercase hex digits as bytes, indexed by nibble value 0 to 15.
 */
val HEX_DIGITS = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Compares bytes[1 until bytesLimit] with the buffer starting at index i of segment; bytes[0] is
 * never compared. On reaching a segment's limit it moves on to next, which must exist.
 */
fun rangeEquals(segment: BufferSegment, i: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
    var segment = segment
    var i = i
    var end = segment.limit
    var data = segment.data

    for (index in 1 until bytesLimit) {
        if (i == end) {
            segment = segment.next!!
            data = segment.data
            i = segment.pos
            end = segment.limit
        }

        if (data[i] != bytes[index]) {
            return false
        }

        i++
    }

    return true
}

/**
 * newline is the index of the \n byte. If \r precedes it, both are dropped: for "ab\r\n" with
 * newline 3, this returns "ab" and consumes 4 bytes.
 */
fun Buffer2.readUtf8Line(newline: Long): String {
    return if (newline > 0 && byteAt(newline - 1L) == 13.toByte()) {
        val result = this.readUtf8(newline - 1L)
        this.skip(2L)
        result
    } else {
        val result = this.readUtf8(newline)
        this.skip(1L)
        result
    }
}

/**
 * Matches the buffer's leading bytes against options.trie and returns the selected option index,
 * or -1 when none matches. With fallbackSelection, it returns -2 if the bytes run out before a
 * decision.
 */
fun Buffer2.select(options: Options, fallbackSelection: Boolean): Int {
    // An empty buffer can't be matched.
    val head = this.head ?: return if (fallbackSelection) -2 else -1
    var currentSegment: BufferSegment? = head
    var result = -1
    var data = head.data
    var pos = head.pos
    var limit = head.limit
    val trie = options.trie
    var currentPos = 0

    label42@
    while (true) {
        // Each node starts with its kind (a negative scan length or a positive child count) and
        // the option that ends at this node, or -1.
        val scanOrSelect = trie[currentPos++]
        val selectedOption = trie[currentPos++]
        // Remembers the longest prefix matched so far, returned if a later byte fails.
        if (selectedOption != -1) {
            result = selectedOption
        }

        // A null segment means every byte was consumed.
        if (currentSegment == null) {
            break
        }

        var nextStep = 0
        var nextPos = pos

        if (scanOrSelect < 0) {
            // Scan node: the next bytes must all match the trie in order.
            val scanEnd = currentPos + -scanOrSelect

            while (true) {
                nextPos = pos + 1
                val currentByte = data[pos].toInt() and 0xff
                val nextTriePos = currentPos + 1
                if (currentByte != trie[currentPos]) {
                    return result
                }

                val isSelectedOption = nextTriePos == scanEnd

                if (nextPos == limit) {
                    currentSegment = currentSegment!!.next!!
                    nextPos = currentSegment.pos
                    data = currentSegment.data
                    limit = currentSegment.limit
                    // Wrapping back to head means the buffer is exhausted. Mid-scan, that ends
                    // matching; on the scan's last byte, it only stops the next loop.
                    if (currentSegment === head) {
                        if (!isSelectedOption) {
                            break@label42
                        }

                        currentSegment = null
                    }
                }

                if (isSelectedOption) {
                    nextStep = trie[nextTriePos]
                    break
                }

                pos = nextPos
                currentPos = nextTriePos
            }
        } else {
            // Select node: find the child whose byte matches the current byte.
            nextPos = pos + 1
            val currentByte = data[pos].toInt() and 0xff
            val selectEnd = currentPos + scanOrSelect

            while (true) {
                if (currentPos == selectEnd) {
                    return result
                }

                if (currentByte == trie[currentPos]) {
                    // A select node stores its child bytes, then their steps, so a step sits
                    // scanOrSelect entries after its byte: in [2, -1, 'a', 'b', sa, sb], byte 'b'
                    // at index 3 takes sb at index 5.
                    nextStep = trie[currentPos + scanOrSelect]
                    if (nextPos == limit) {
                        currentSegment = currentSegment!!.next!!
                        nextPos = currentSegment.pos
                        data = currentSegment.data
                        limit = currentSegment.limit
                        if (currentSegment === head) {
                            currentSegment = null
                        }
                    }
                    break
                }

                ++currentPos
            }
        }

        // A non-negative step is a complete match; a negative one points to the next trie node.
        if (nextStep >= 0) {
            return nextStep
        }

        // The negated step is the trie index of the next node.
        currentPos = -nextStep
        pos = nextPos
    }

    // Reached when bytes run out mid-match.
    return if (fallbackSelection) -2 else result
}
