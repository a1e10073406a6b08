/*
 * A key/value pair compared by both fields in equals and hashCode.
 */
package app.core

class KeyValueEntry(
    var key: String? = null,
    val value: String? = null,
) {
    override fun toString(): String =
        StringUtil.builder("&&&")
            .append(key)
            .append('=')
            .append(value)
            .toString()

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is KeyValueEntry)
                && (key == other.key) && (value == other.value)
    }

    override fun hashCode(): Int {
        // A null key or value hashes as 0; since key is mutable, changing it alters the hash.
        return (key.hashCode() * 31) + value.hashCode()
    }
}
