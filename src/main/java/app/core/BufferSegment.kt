package app.core

class BufferSegment {
    constructor() {
        // Ownership segment can be appended.
        this.data = ByteArray(8192)
        this.owner = true
        this.shared = false
        this.pos = 0
        this.limit = 0
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean) {
        // None ownership segment can maybe shared.
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = false
    }

    @JvmField val data: ByteArray
    @JvmField var owner: Boolean
    @JvmField var shared: Boolean
    @JvmField var pos: Int
    @JvmField var limit: Int
    @JvmField var next: BufferSegment? = null
    @JvmField var prev: BufferSegment? = null

    fun pop(): BufferSegment? {
        val next = this.next
        // The list is circular, so a segment whose next is itself was alone and null is returned.
        val result = if (next === this) null else next
        prev!!.next = this.next
        next!!.prev = this.prev
        this.next = null
        this.prev = null
        return result
    }

    fun push(segment: BufferSegment): BufferSegment {
        segment.prev = this
        segment.next = this.next
        next!!.prev = segment
        this.next = segment
        return segment
    }

    /**
     * Returns a new segment that shares the same data with this
     * segment. Changes should not be made to the returned segment.
     */
    fun share(): BufferSegment {
        // Marking this shared stops writeTo from compacting these bytes in place.
        this.shared = true
        return BufferSegment(this.data, this.pos, this.limit, true)
    }

    /**
     * Append this to destination. External should make sure that
     * there is enough space to hold the extra data.
     */
    fun writeTo(sink: BufferSegment, len: Int) {
        check(sink.owner) { "only owner can write" }
        // Compacting moves bytes that shared copies still read, so a shared sink cannot make room;
        // otherwise the data must fit once the space before pos is reclaimed.
        if (sink.limit + len > 8192) {
            // Lack of space
            if (sink.shared) throw IllegalArgumentException()
            else if (sink.limit + len - sink.pos > 8192) {
                throw IllegalArgumentException()
            } else {
                // Move to 0 to meet the length
                System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos)
                // Example: pos 3000, limit 8000, len 1000 needs 9000; moving 5000 bytes to 0 gives
                // limit 5000, then 6000 after the write.
                sink.limit -= sink.pos
                sink.pos = 0
            }
        }
        System.arraycopy(this.data, this.pos, sink.data, sink.limit, len)
        sink.limit += len
        this.pos += len
    }
}
