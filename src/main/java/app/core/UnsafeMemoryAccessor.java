/*
 * Memory accessor that reads and writes primitive values by object and offset. Boolean and byte
 * access goes through MemoryUtils, which takes a native or a fallback path depending on its
 * useFastPath flag. Doubles and floats are stored as their raw long and int bits through the base
 * class's Unsafe.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessorBase {
    @Override
    public final boolean getBoolean(Object obj, long j) {
        if (MemoryUtils.useFastPath) {
            return MemoryUtils.getBooleanNative(obj, j);
        }
        return MemoryUtils.getBooleanFallback(obj, j);
    }

    @Override
    public final double getDouble(Object obj, long j) {
        // Reads eight bytes as a long and reinterprets the bits, the same way putDouble writes
        // them.
        return Double.longBitsToDouble(this.unsafe.getLong(obj, j));
    }

    @Override
    public final float getFloat(Object obj, long j) {
        return Float.intBitsToFloat(this.unsafe.getInt(obj, j));
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (MemoryUtils.useFastPath) {
            // A boolean is stored as one byte: 1 for true and 0 for false.
            MemoryUtils.putByteNative(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            MemoryUtils.putByteFallback(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (MemoryUtils.useFastPath) {
            MemoryUtils.putByteNative(obj, j, b);
        } else {
            MemoryUtils.putByteFallback(obj, j, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        this.unsafe.putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        this.unsafe.putInt(obj, j, Float.floatToIntBits(f));
    }

    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }
}
