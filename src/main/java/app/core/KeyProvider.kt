package app.core

/**
 * The keys of the encrypted API calls (EcdhEncryptInterceptor): this client's public key, the
 * encryption of request bodies and the decryption of replies; decryptStored reads the login's key
 * exchange, whose server key and sign saveUuid keeps.
 */
interface KeyProvider {
    fun getPublicKey2(): String

    fun encrypt(input: String?): String

    fun decrypt(input: String?): String

    fun decryptStored(input: String?): String?

    fun saveUuid(input: String?, extra: String?)
}
