/*
 * Base for key factories bound to one key class. Subclasses check a key, build a new key from a
 * format message, and validate a key message, each able to fail with an exception.
 */
package app.core;

import com.google.android.gms.internal.ads.zzgti;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;

public abstract class KeyFactoryBase {
  public final Class keyClass;

  public KeyFactoryBase(Class keyClass) {
    this.keyClass = keyClass;
  }

  /**
   * Defaults to no named formats; subclasses that offer formats override this.
   */
  public Map keyFormats() throws GeneralSecurityException {
    return Collections.emptyMap();
  }

  public abstract void validate(KeyMessage key)
      throws GeneralSecurityException;

  public abstract KeyMessage createKey(KeyFormatMessage format) throws zzgti;

  public abstract KeyMessage validateKey(KeyMessage key)
      throws GeneralSecurityException;
}
