/*
 * Growable list of unknown protobuf fields. Each field is a tag packing field number and wire
 * type, with its raw value held in a parallel array. storeField appends while the set is mutable,
 * equals and hashCode compare the first count entries in order, and writeTo and getSerializedSize
 * walk the same entries and choose the encoding by wire type. Values must match their wire type:
 * Long for 0 and 1, ByteSequence for 2, a nested UnknownFieldSetLite for 3, and Integer for 5.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzkl;
import com.google.android.gms.internal.measurement.zzkm;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * Shared empty set with zero-length arrays and isMutable false, so storeField on it throws.
     */
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] objects;
    public boolean isMutable;
    /**
     * -1 marks the size as not yet computed; getSerializedSize fills it on the first call.
     */
    public int memoizedSerializedSize;

    public UnknownFieldSetLite() {
        // Mutable, with room for eight fields before the first resize; newInstance builds the
        // same.
        this(0, new int[8], new Object[8], true);
    }

    public static UnknownFieldSetLite newInstance() {
        return new UnknownFieldSetLite(0, new int[8], new Object[8], true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof UnknownFieldSetLite)) {
            UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
            int size = this.count;
            // Sets with different counts are unequal at once. Otherwise tags are compared first
            // and then values with equals, over the first count slots only, so spare capacity is
            // ignored.
            if (size == other.count) {
                int[] ownTags = this.tags;
                int[] otherTags = other.tags;
                int index = 0;
                while (true) {
                    if (index >= size) {
                        Object[] ownObjects = this.objects;
                        Object[] otherObjects = other.objects;
                        int total = this.count;
                        for (int i = 0; i < total; i++) {
                            if (!ownObjects[i].equals(otherObjects[i])) {
                                return false;
                            }
                        }
                        return true;
                    } else if (ownTags[index] != otherTags[index]) {
                        return false;
                    } else {
                        index++;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int size = this.count;
        // Mixes the count, then the tags, then the value hashes, with each chain seeded with 17
        // and multiplied by 31, over the same slots that equals compares.
        int result = (size + 527) * 31;
        int[] ownTags = this.tags;
        int objectsHash = 17;
        int tagsHash = 17;
        for (int i = 0; i < size; i++) {
            tagsHash = (tagsHash * 31) + ownTags[i];
        }
        int combined = (result + tagsHash) * 31;
        Object[] ownObjects = this.objects;
        int total = this.count;
        for (int i = 0; i < total; i++) {
            objectsHash = (objectsHash * 31) + ownObjects[i].hashCode();
        }
        return combined + objectsHash;
    }

    public UnknownFieldSetLite(int count, int[] tags, Object[] objects, boolean isMutable) {
        this.memoizedSerializedSize = -1;
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.isMutable = isMutable;
    }

    public final void storeField(int tag, Object value) {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
        int size = this.count;
        int[] currentTags = this.tags;
        if (size == currentTags.length) {
            // Grows when full: by 8 slots below 4 entries and by half otherwise, so 8 becomes 12
            // and 12 becomes 18. Tags and objects grow together, so their indexes stay aligned.
            int newLength = size + (size < 4 ? 8 : size >> 1);
            this.tags = Arrays.copyOf(currentTags, newLength);
            this.objects = Arrays.copyOf(this.objects, newLength);
        }
        int[] grownTags = this.tags;
        int index = this.count;
        // Appends at count, so entries keep insertion order and repeated tags stay as separate
        // entries.
        grownTags[index] = tag;
        this.objects[index] = value;
        this.count = index + 1;
    }

    public final void writeTo(FieldWriter writer) throws IOException {
        if (this.count != 0) {
            for (int i = 0; i < this.count; i++) {
                int tag = this.tags[i];
                Object value = this.objects[i];
                // The low three bits are the wire type and the rest are the field number, so tag
                // 26 gives field 3 with wire type 2.
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                // Wire types 0, 1, 2 and 5 become int64, fixed64, bytes and fixed32 writes, and
                // the writer must be a CodedFieldWriter for the casts to succeed.
                if (wireType == 0) {
                    ((CodedFieldWriter) writer).writeInt64(fieldNumber, ((Long) value).longValue());
                } else if (wireType == 1) {
                    ((CodedFieldWriter) writer).writeFixed64(fieldNumber, ((Long) value).longValue());
                } else if (wireType == 2) {
                    ((CodedFieldWriter) writer).writeBytes(fieldNumber, (ByteSequence) value);
                } else if (wireType != 3) {
                    if (wireType == 5) {
                        ((CodedFieldWriter) writer).writeFixed32(fieldNumber, ((Integer) value).intValue());
                    } else {
                        // Wire types 4, 6 and 7 have no branch here and end in a RuntimeException.
                        int ignored = zzkm.a;
                        throw new RuntimeException(new zzkl());
                    }
                } else {
                    // group: start tag, nested fields, end tag
                    CodedFieldWriter codedWriter = (CodedFieldWriter) writer;
                    codedWriter.output.H(fieldNumber, 3);
                    ((UnknownFieldSetLite) value).writeTo(writer);
                    codedWriter.output.H(fieldNumber, 4);
                }
            }
        }
    }

    public final int getSerializedSize() {
        // Returns the memoized total when it has already been computed.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                // Each entry adds b.v of its field number shifted left by three, plus a payload
                // term: b.w of the value for wire type 0, 8 for wire type 1 and 4 for wire type 5.
                total += com.google.android.gms.internal.measurement.b.v(fieldNumber << 3) + com.google.android.gms.internal.measurement.b.w(((Long) this.objects[i]).longValue());
            } else if (wireType == 1) {
                ((Long) this.objects[i]).longValue();
                total += com.google.android.gms.internal.measurement.b.v(fieldNumber << 3) + 8;
            } else if (wireType == 2) {
                ByteSequence bytes = (ByteSequence) this.objects[i];
                int tagSize = com.google.android.gms.internal.measurement.b.v(fieldNumber << 3);
                int length = bytes.size();
                // Length-delimited values add b.v of their byte count, the bytes themselves and
                // the tag term.
                total += com.google.android.gms.internal.measurement.b.v(length) + length + tagSize;
            } else if (wireType == 3) {
                int groupTagSize = com.google.android.gms.internal.measurement.b.R(fieldNumber);
                // A group counts the R term twice, matching the start and end markers writeTo
                // emits around it, plus the nested set's own size, which is computed recursively.
                total += groupTagSize + groupTagSize + ((UnknownFieldSetLite) this.objects[i]).getSerializedSize();
            } else if (wireType == 5) {
                ((Integer) this.objects[i]).intValue();
                total += com.google.android.gms.internal.measurement.b.v(fieldNumber << 3) + 4;
            } else {
                int ignored = zzkm.a;
                throw new IllegalStateException(new zzkl());
            }
        }
        // Stored so that later calls skip the loop.
        this.memoizedSerializedSize = total;
        return total;
    }
}
