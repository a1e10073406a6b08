package dramero.world.android.network.datakt;

/**
 * Enum of message delivery states with getOrdinal codes from -1 to 3.
 */
public enum MessageStatus {
  unknown_(-1),
  normal(0),
  sending(1),
  failed(2),
  unmatched(3);

  private int ordinal;

  MessageStatus(int ordinal) {
    this.ordinal = ordinal;
  }

  public int getOrdinal() {
    return ordinal;
  }
}
