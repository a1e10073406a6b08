package dramero.world.android.network.datakt;

/**
 * Enum whose constants carry explicit integer codes from -1 to 8. For each constant, getOrdinal
 * returns Enum.ordinal() minus one, for example purchased gives 0 while its ordinal() is 1.
 */
public enum BundleStatus {
  unknown_(-1),
  purchased(0),
  locked(1),
  stock(2),
  success(3),
  pending(4),
  failed(5),
  refunding(6),
  refunded(7),
  closed(8);

  private int ordinal;

  BundleStatus(int ordinal) {
    this.ordinal = ordinal;
  }

  public int getOrdinal() {
    return ordinal;
  }
}
