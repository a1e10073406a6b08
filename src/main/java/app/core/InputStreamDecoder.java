/*
 * Each decode call returns a new ByteArrayInputStream over the same array, so streams read
 * independently, each starting at byte zero.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class InputStreamDecoder implements ByteArrayLoader.ByteArrayDecoder<InputStream> {
    @Override
    public final InputStream decode(byte[] model) {
        return new ByteArrayInputStream(model);
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
