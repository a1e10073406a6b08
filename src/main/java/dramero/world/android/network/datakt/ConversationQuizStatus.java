package dramero.world.android.network.datakt;

/**
 * Enum of quiz visibility states with integer codes -1, 0 and 1, which getOrdinal returns.
 */
public enum ConversationQuizStatus {
  unknown_(-1),
  default_(0),
  hidden(1);

  private int ordinal;

  ConversationQuizStatus(int ordinal) {
    this.ordinal = ordinal;
  }

  public int getOrdinal() {
    return ordinal;
  }
}
