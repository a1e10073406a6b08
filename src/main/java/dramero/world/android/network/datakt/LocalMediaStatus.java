package dramero.world.android.network.datakt;

/**
 * Enum of local media processing stages with codes from -1 to 3, which getOrdinal exposes.
 */
public enum LocalMediaStatus {
  unknown_(-1),
  normal(0),
  raw(1),
  preprocessed(2),
  justVideoProcessed(3);

  private int ordinal;

  LocalMediaStatus(int ordinal) {
    this.ordinal = ordinal;
  }

  public int getOrdinal() {
    return ordinal;
  }
}
