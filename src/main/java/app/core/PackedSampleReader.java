/*
 * Reads per-sample sizes from a compact sample-size box in which each entry is 4, 8 or 16 bits
 * wide. getFixedSampleSize returns -1, so callers call readSample once per sample, in order, up to
 * getSampleCount times.
 */
package app.core;

public final class PackedSampleReader implements SampleSource {
    public final int bitsPerSample;
    public final ParsableBuffer buffer;
    public final int sampleCount;
    public int lastByte;
    public int nibbleIndex;

    public PackedSampleReader(SampleSizeBox box) {
        ParsableBuffer buffer = box.data;
        this.buffer = buffer;
        // The field width is taken from the low 8 bits of the int at offset 12, and the sample
        // count from the int that follows it.
        buffer.setPosition(12);
        int fieldSize = buffer.readInt() & 255;
        this.bitsPerSample = fieldSize;
        this.sampleCount = buffer.readInt();
    }

    @Override
    public final int getFixedSampleSize() {
        return -1;
    }

    @Override
    public final int getSampleCount() {
        return this.sampleCount;
    }

    @Override
    public final int readSample() {
        int i = this.bitsPerSample;
        if (i == 8) {
            return this.buffer.readUnsignedByte();
        }
        if (i == 16) {
            return this.buffer.readUnsignedShort();
        }
        // 4-bit samples: two per byte, high nibble first
        int i2 = this.nibbleIndex;
        this.nibbleIndex = i2 + 1;
        if (i2 % 2 == 0) {
            int value = this.buffer.readUnsignedByte();
            this.lastByte = value;
            return (value & 240) >> 4;
        }
        return this.lastByte & 15;
    }
}
