/*
 * Transform whose behavior is fixed by kind. Kind 0 treats source as a RequestLoader and loads the
 * incoming AdRequestData. Any other kind treats source as an AdRequestData and param as an
 * InputStream. It reads the whole stream into memory in growing chunks, decodes it with
 * TextCharsets.DEFAULT into the request's body, and returns a completed task holding that same
 * request. Because the source request is mutated, each call on one instance overwrites the
 * previous body.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Objects;

public final class MultiConverter implements AsyncTransform {

    public final int kind;
    public final Object source;

    public MultiConverter(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Task apply(final Object param) throws IOException {
        switch (kind) {
            case 0:
                return ((RequestLoader) source).load((AdRequestData) param);
            default:
                final AdRequestData request = (AdRequestData) source;
                final InputStream inputStream = (InputStream) param;
                final int streamsState = ByteStreamUtils.state;
                Objects.requireNonNull(inputStream);
                final ArrayDeque arrayDeque = new ArrayDeque(20);
                final int highestOneBit = Integer.highestOneBit(0);
                // highestOneBit(0) is 0, so the first chunk is max(128, 0) = 128 bytes. After each
                // filled chunk the size grows fourfold below 4096 and twofold after that, giving
                // 128, 512, 2048, 8192, 16384 and so on.
                int chunkSize = Math.min(8192, Math.max(128, highestOneBit + highestOneBit));
                int i = 0;
                byte[] result;
                outer:
                while (true) {
                    // The total is capped at Integer.MAX_VALUE - 8. At the cap one more byte is
                    // read, and if one exists an OutOfMemoryError is thrown instead of truncating.
                    if (i >= 2147483639) {
                        if (inputStream.read() != -1) {
                            throw new OutOfMemoryError("input is too large to fit in a byte array");
                        }
                        result = ByteStreamUtils.combine(arrayDeque, 2147483639);
                        break;
                    } else {
                        final int newSize = Math.min(chunkSize, 2147483639 - i);
                        final byte[] array = new byte[newSize];
                        arrayDeque.add(array);
                        int offset = 0;
                        while (offset < newSize) {
                            final int readCount = inputStream.read(array, offset, newSize - offset);
                            if (readCount == -1) {
                                // At end of stream, combine gets the total count i. A 600-byte
                                // stream fills the 128-byte chunk and 472 bytes of the 512-byte
                                // one.
                                result = ByteStreamUtils.combine(arrayDeque, i);
                                break outer;
                            }
                            offset += readCount;
                            i += readCount;
                        }
                        //  increase scale
                        chunkSize = CommonUtils.clampToInt(chunkSize * (long)((chunkSize < 4096) ? 4 : 2));
                    }
                }
                //  assign accumulated string
                request.body = new String(result, TextCharsets.DEFAULT);
                return FutureUtils.immediate(request);
        }
    }
}
