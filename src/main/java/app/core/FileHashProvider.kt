/*
 * Turns a path string into a fixed-length key: the UTF-8 bytes of path are MD5-digested, and each
 * of the 16 digest bytes becomes two lowercase hex digits, 32 characters in all.
 */
package app.core

import java.nio.charset.Charset
import java.security.MessageDigest

class FileHashProvider(holder: PathHolder) : HashProvider {
    /**
     * holder.path must be assigned before construction, or the lateinit read throws.
     */
    var path: String = holder.path

    class PathHolder {
        lateinit var path: String
    }

    // hex MD5 of the path
    override fun computeHash(): String {
        var s = ""
        val instanceMD5: MessageDigest = MessageDigest.getInstance("MD5")
        instanceMD5.update(this.path.toByteArray(Charset.forName("UTF-8")))
        val digest: ByteArray = instanceMD5.digest()
        for (element in digest) {
            // %02x formats a negative Byte as its unsigned value, so -1 becomes "ff", and single
            // digits are zero-padded, so 10 becomes "0a".
            s = StringBuilder().append(s).append(String.format("%02x", element)).toString()
        }
        return s
    }
}
