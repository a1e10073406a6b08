/*
 * Encrypts with the keyset's primary key and places that key's header in front of the ciphertext.
 * Building the object also records monitoring when the keyset is monitored.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Objects;

public final class KeysetAead implements AeadPrimitive {
  public final KeysetData primitiveSet;
  // The keyset this primitive was created with.

  public KeysetAead(KeysetData primitiveSet) {
    this.primitiveSet = primitiveSet;
    // Monitoring work happens only here, once per instance, not on each encrypt call.
    if (primitiveSet.isMonitored()) {
      MonitoringClient client =
          MonitoringRegistry.global.client();
      KeysetChecks.inspect(primitiveSet);
      client.record();
    }
  }

  @Override
  public final byte[] encrypt(byte[] plaintext, byte[] associatedData)
      throws GeneralSecurityException {
    // Prefix ciphertext with primary's prefix.
    KeysetEntry primaryEntry = primitiveSet.primary;
    if (primaryEntry == null) {
      throw new GeneralSecurityException("keyset without primary key");
    }
    try {
      byte[] headerBytes = primaryEntry.header();
      byte[] baseValue = ((AeadPrimitive) primitiveSet.primary.primitive).
          encrypt(plaintext, associatedData);
      // Output length is header length plus ciphertext length; for example, 5 header bytes and 40
      // ciphertext bytes give 45 bytes.
      byte[] merged = MediaTypeChecker.concat(headerBytes, baseValue);
      Objects.requireNonNull(primitiveSet.primary);
      return merged;
    } catch (GeneralSecurityException ex) {
      throw ex;
    }
  }
}
