/*
 * LinkedHashMap that can be frozen by clearing mutable. Its overridden clear, put, putAll and
 * remove then throw UnsupportedOperationException, and put and putAll reject null keys and values.
 * Byte-array values are compared in equals and hashed in hashCode by content rather than identity,
 * and hashOf keeps the two consistent. EMPTY is frozen when the class initializes.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class FrozenLinkedMap extends LinkedHashMap
{

  public static final FrozenLinkedMap EMPTY = new FrozenLinkedMap();
  public boolean mutable = true;

  static {
    // EMPTY is constructed mutable and frozen here, before other code can reach it.
    EMPTY.mutable = false;
  }

  public FrozenLinkedMap() {
  }

  public FrozenLinkedMap(final Map map) {
    super(map);
  }

  /**
   * Byte arrays are hashed by content, starting from their length. For {1, 2}: 2*31+1 = 63, then
   * 63*31+2 = 1955. A result of 0, as for an empty array, becomes 1. Other objects use their own
   * hashCode.
   */
  public static int hashOf(final Object object) {
    if (object instanceof byte[]) {
      final byte[] array = (byte[]) object;
      final byte[] bytes = Charsets2.BYTES;
      final int length = array.length;
      int hashCode = length;
      for (int i = 0; i < length; ++i) {
        hashCode = hashCode * 31 + array[i];
      }
      if (hashCode == 0) {
        return 1;
      }
      return hashCode;
    }
    return object.hashCode();
  }

  public final void checkMutable() {
    if (!mutable) {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public final void clear() {
    checkMutable();
    super.clear();
  }

  @Override
  public final Set entrySet() {
    // An empty map returns the immutable empty set instead of the live entry view.
    if (isEmpty()) {
      return Collections.emptySet();
    }
    return super.entrySet();
  }

  @Override
  public final boolean equals(final Object other) {
    if (!(other instanceof Map)) {
      return false;
    }
    final Map map = (Map) other;
    if (this == map) {
      return true;
    }
    if (size() != map.size()) {
      return false;
    }
    for (final Object entry: entrySet()) {
      final Map.Entry entry2 = (Map.Entry) entry;
      if (!map.containsKey(entry2.getKey())) {
        return false;
      }
      final Object value = entry2.getValue();
      final Object value2 = map.get(entry2.getKey());
      // Content comparison applies only when both values are byte arrays. A byte array against
      // anything else falls through to equals, which is identity for arrays.
      if (value instanceof byte[] && value2 instanceof byte[]) {
        if (!Arrays.equals((byte[]) value, (byte[]) value2)) {
          return false;
        }
        continue;
      } else {
        if (!value.equals(value2)) {
          return false;
        }
        continue;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int hashCode = 0;
    final Set entrySet = entrySet();
    final Iterator iterator = entrySet.iterator();
    while (iterator.hasNext()) {
      final Map.Entry entry = (Map.Entry) iterator.next();
      final int hashCode2 = hashOf(entry.getKey());
      final int hashCode3 = hashOf(entry.getValue());
      // Sums key hash XOR value hash over the entries. Key "a" (97) with value {1, 2} (1955) adds
      // 97 ^ 1955 = 1986.
      hashCode += (hashCode2 ^ hashCode3);
    }
    return hashCode;
  }

  @Override
  public final Object put(final Object key, final Object value) {
    checkMutable();
    final byte[] bytes = Charsets2.BYTES;
    Objects.requireNonNull(key);
    Objects.requireNonNull(value);
    return super.put(key, value);
  }

  @Override
  public final void putAll(final Map map) {
    checkMutable();
    // Every entry is checked before super.putAll runs, so a single null key or value leaves the
    // map unchanged.
    for (final Object next : map.keySet()) {
      final byte[] bytes = Charsets2.BYTES;
      Objects.requireNonNull(next);
      Objects.requireNonNull(map.get(next));
    }
    super.putAll(map);
  }

  @Override
  public final Object remove(final Object key) {
    checkMutable();
    return super.remove(key);
  }
}
