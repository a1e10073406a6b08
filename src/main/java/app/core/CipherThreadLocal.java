package app.core;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * A {@link ThreadLocal} for {@link Cipher}s which maintains one instance of {@link Cipher} for each
 * thread.
 */
public final class CipherThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        try {
            return (Cipher) CryptoEngines.CIPHER.getInstance("AES/CTR/NoPadding");
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
