/*
 * Cache key built from a content source with copied size and flag arrays; equality and hashing use
 * those three but not version, which is always 1.
 */
package app.core;

import java.util.Arrays;

public final class CacheKey {
  public final int version;
  public final ContentIdentity source;
  public final int[] sizes;
  public final boolean[] flags;

  public CacheKey(ContentIdentity source, int[] sizes, boolean[] flags) {
    this.version = 1;
    this.source = source;
    // Arrays are cloned so later changes by the caller cannot alter this key's hash; null arrays
    // throw here.
    this.sizes = (int[]) sizes.clone();
    this.flags = (boolean[]) flags.clone();
  }

  @Override
  public final boolean equals(Object o) {
    return this == o
        || !(o == null || CacheKey.class != o.getClass())
            && this.source.equals(((CacheKey) o).source)
            && Arrays.equals(this.sizes, ((CacheKey) o).sizes)
            && Arrays.equals(this.flags, ((CacheKey) o).flags);
  }

  @Override
  public final int hashCode() {
    // Multiplier 961 is 31 squared, e.g. source hash 2, sizes hash 5 and flags hash 7 give (1922 +
    // 5) * 31 + 7 = 59744.
    return (this.source.hashCode() * 961 + Arrays.hashCode(this.sizes)) * 31
        + Arrays.hashCode(this.flags);
  }
}
