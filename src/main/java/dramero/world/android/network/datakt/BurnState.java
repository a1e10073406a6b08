package dramero.world.android.network.datakt;

/**
 * The state of a burn-after-reading picture or message. Like MessageStatus, the numbers run from
 * -1; BurnStatusConverter stores them and reads values()[ordinal + 1] back.
 */
public enum BurnState {
  unknown_(-1),
  normal(0),
  burned(1);

  private final int oridinal;

  BurnState(int oridinal) {
    this.oridinal = oridinal;
  }

  public int getOridinal() {
    return oridinal;
  }
}
