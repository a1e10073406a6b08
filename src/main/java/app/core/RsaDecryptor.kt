/*
 * Base64-decodes a ciphertext and decrypts it with an RSA public key built into the code. It
 * decrypts block by block with PKCS#1 padding and returns the output as UTF-8 text. The companion
 * object also holds a small status-code mapping and a reflective helper that attaches a suppressed
 * throwable.
 */
package app.core

import dramero.world.android.network.datakt.converter.StockKeepUnitConverter
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher

/**
 * RSA 解密工具
 * 使用内置公钥解密 Base64 编码的密文
 */
@Deprecated("")
internal class RsaDecryptor : Decryptor {

    init {
        StockKeepUnitConverter()
        AtomicBoolean(false)
        AtomicBoolean(false)
    }

    companion object {
        const val RSA_TRANSFORM = "RSA/ECB/PKCS1Padding"
        const val RSA_ALGORITHM = "RSA"
        const val BLOCK_SIZE = 64

        @JvmStatic
        @Throws(Exception::class)
        fun decrypt(data: String): String {
            val keyBytes = Base64Helper.decode(
                "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJt7+MOonQ4fsTsXWrNwLm1j9iSec4AXc0MGO2dSvWxzcsL4EXbQuJEUfxTmhfkBWZ4Fgjxv9PTH7Bw+RotXBRcCAwEAAQ=="
                    .toByteArray(Charsets.UTF_8)
            )
            val keySpec = X509EncodedKeySpec(keyBytes)
            // The key and cipher are rebuilt on every call, so calls share no cipher state.
            val publicKey: PublicKey = KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(keySpec)
            val cipher = Cipher.getInstance(RSA_TRANSFORM)
            cipher.init(Cipher.DECRYPT_MODE, publicKey)
            val encrypted = Base64Helper.decode(data.toByteArray(Charset.forName("utf-8")))

            // 按块解密
            val length = encrypted.size
            val out = ByteArrayOutputStream()
            var offset = 0
            var blockIndex = 0
            // The input is cut into 64-byte blocks and each block is decrypted on its own. For
            // example, 150 bytes become blocks of 64, 64 and 22, and their plaintexts are joined
            // in order. A block that fails to decrypt throws out of the method.
            while (length - offset > 0) {
                val remaining = length - offset
                val block = if (remaining > BLOCK_SIZE) {
                    cipher.doFinal(encrypted, offset, BLOCK_SIZE)
                } else {
                    cipher.doFinal(encrypted, offset, remaining)
                }
                out.write(block, 0, block.size)
                blockIndex++
                offset = blockIndex * BLOCK_SIZE
            }
            return String(out.toByteArray(), Charsets.UTF_8)
        }

        @JvmStatic
        fun mapStatusCode(statusCode: Int): Int {
            // Maps 0 to 1, 1 to 2 and 1000 to 1001; every other code maps to 0.
            return when (statusCode) {
                0 -> 1
                1 -> 2
                1000 -> 1001
                else -> 0
            }
        }

        @JvmStatic
        fun addSuppressedSafe(parent: Throwable, suppressed: Throwable) {
            try {
                // Calls `addSuppressed` by reflection, and any exception during lookup or
                // invocation is swallowed, so the parent may be left unchanged without notice.
                val method = Throwable::class.java.getDeclaredMethod(
                    "addSuppressed",
                    Throwable::class.java
                )
                method.invoke(parent, suppressed)
            } catch (ignored: Exception) {}
        }
    }
}
