package dramero.world.android.network.datakt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Enum of four verification states with no extra data. A Kotlin EnumEntries list is built from
 * values() at class load and returned by getEntries.
 */
public enum VerificationStatus {
  passed,
  pending,
  rejected,
  empty;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<VerificationStatus> getEntries() {
    return entries;
  }
}
