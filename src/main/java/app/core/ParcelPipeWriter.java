/*
 * Runnable that writes a byte array to a stream as a four-byte big-endian length followed by the
 * bytes, then closes the stream. An IOException is logged and reported rather than rethrown, and
 * closing happens in the finally block either way.
 */
package app.core;

import com.google.android.gms.ads.internal.zzt;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ParcelPipeWriter implements Runnable
{
    public final OutputStream out;
    public final byte[] data;

    public ParcelPipeWriter(OutputStream out, byte[] data)
    {
        this.out = out;
        this.data = data;
    }

    @Override
    public final void run()
    {
        OutputStream output = this.out;
        byte[] bytes = this.data;
        DataOutputStream dataOut = null;

        try {
            try {
                dataOut = new DataOutputStream(output);
                // For a 300-byte array the reader sees 00 00 01 2C, then 300 bytes.
                dataOut.writeInt(bytes.length);
                dataOut.write(bytes);
            } catch (IOException e) {
                AdLog.error("Error transporting the ad response", e);
                zzt.zzo().reportException(e, "LargeParcelTeleporter.pipeData.1");
            }
        } finally {
            // If the wrapper was never created, the raw stream is closed directly. Otherwise
            // closing the DataOutputStream also closes the stream beneath it.
            if (dataOut == null) {
                IoUtils.closeQuietly(output);
            } else {
                IoUtils.closeQuietly(dataOut);
            }
        }
    }
}
