/*
 * Implements KeyProvider on top of MNative. encrypt and decrypt load a key from CryptoKeys for the
 * context, and decryptStored derives its key from the stored public key. getPublicKey2 refreshes
 * that public key from native code, and saveUuid builds a uuid from it and persists it. The three
 * crypto calls lock on the CryptoKeys singleton, while getPublicKey2 locks on the MNative class.
 * getPublicKey2 also seeds CryptoUtils.context, which saveUuid dereferences, so it must run first.
 */
package app.core

import android.content.Context
import com.talvetra.obvavio.jni.MNative

internal class CryptoHelper(
    repo: Context,
) : KeyProvider {
    private val context: Context = repo

    /**
     * A failure, a missing key or a null input yields null inside the block, and the trailing !!
     * turns that into a NullPointerException.
     */
    override fun encrypt(input: String?): String =
        synchronized(CryptoKeys.getInstance()) {
            try {
                val key = CryptoKeys.getInstance().loadKey(context)
                if (key != null && input != null) MNative.b().m(input, key) else null
            } catch (e: Exception) {
                null
            }
        }!!

    override fun decrypt(input: String?): String =
        synchronized(CryptoKeys.getInstance()) {
            try {
                val key = CryptoKeys.getInstance().loadKey(context)
                if (key != null && input != null) {
                    var decrypted: String? = null

                    // Retry once
                    repeat(2) {
                        if (decrypted == null) {
                            decrypted = MNative.b().h(input, key)
                        }
                    }

                    decrypted
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }!!

    override fun decryptStored(input: String?): String? =
        synchronized(CryptoKeys.getInstance()) {
            try {
                val publicKey: String? = CryptoKeys.getInstance().publicKey
                if (publicKey != null && input != null) {
                    val key = CryptoUtils.deriveKey(publicKey)
                    MNative.b().h(input, key)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }

    override fun getPublicKey2(): String {
        synchronized(MNative::class.java) {
            if (CryptoUtils.context == null) {
                CryptoUtils.context = context
            }

            CryptoKeys.getInstance().publicKey = MNative.b().o()
        }
        return CryptoKeys.getInstance().publicKey!!
    }

    override fun saveUuid(input: String?, extra: String?) {
        val publicKey = CryptoKeys.getInstance().publicKey
        val uuid = MNative.b().a(publicKey, input, extra)
        val appContext = CryptoUtils.context
        CryptoKeys.getInstance().uuid = uuid
        // Commits synchronously to the ssconfig preferences; this throws if CryptoUtils.context
        // was never set.
        val editor = appContext!!.getSharedPreferences("ssconfig", 0).edit()
        editor.putString("uuid", uuid)
        editor.commit()
    }
}
