package dramero.world.android.network.datakt;

/**
 * Enum of conversation states whose getOrdinal codes run from -1 for unknown_ to 2 for unmatch.
 */
public enum ConversationStatus {
  unknown_(-1),
  default_(0),
  deleted(1),
  unmatch(2);

  private int ordinal;

  ConversationStatus(int ordinal) {
    this.ordinal = ordinal;
  }

  public int getOrdinal() {
    return ordinal;
  }
}
