package app.core;

import android.os.Bundle;

/** Writes the native version into a Bundle. */
public final class NativeVersionWriter implements BundleWriter {
  public static final NativeVersionWriter INSTANCE = new NativeVersionWriter();

  @Override
  public final void writeTo(Object map) {
    ((Bundle) map).putInt("native_version", 0);
  }
}
