/*
 * Descriptor with tag 5 that keeps its payload as raw bytes. parseFrom copies whatever remains in
 * the buffer, getSize reports that byte count, and equals, hashCode and toString all work on the
 * byte contents.
 */
package app.core;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

@DescriptorTag(tags = {5})
public final class DecoderSpecificInfo extends DescriptorBase {
    public byte[] bytes;

    public DecoderSpecificInfo() {
        this.tag = 5;
    }

    @Override // app.core.DescriptorBase
    public final void parseFrom(ByteBuffer byteBuffer) throws IOException {
        // Takes every remaining byte, so the caller must first limit the buffer to this
        // descriptor's payload. The buffer's position ends at its limit.
        byte[] bArr = new byte[byteBuffer.remaining()];
        this.bytes = bArr;
        byteBuffer.get(bArr);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DecoderSpecificInfo decoderSpecificInfo = (DecoderSpecificInfo) obj;
        if (!Arrays.equals(this.bytes, decoderSpecificInfo.bytes)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = StringConcat.start("DecoderSpecificInfo", "{bytes=");
        byte[] bArr = this.bytes;
        builder.append(bArr == null ? "null" : HexUtil.encode(bArr, 0));
        builder.append('}');
        return builder.toString();
    }

    @Override // app.core.DescriptorBase
    public final int getSize() {
        // Needs parseFrom, or a direct assignment, to have run first, because bytes is null until
        // then.
        return this.bytes.length;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Null bytes hash to 0, which agrees with Arrays.equals treating two null arrays as equal.
        byte[] bArr = this.bytes;
        if (bArr != null) {
            return Arrays.hashCode(bArr);
        }
        return 0;
    }
}
