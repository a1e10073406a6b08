package dramero.world.android.network.datakt;

/**
 * Order state strings held in a private-constructor singleton. Each value is spelled exactly like
 * a BundleStatus constant name, so BundleStatus.valueOf(OrderStatus.PENDING) resolves to
 * BundleStatus.pending, whose getOrdinal is 4.
 */
public final class OrderStatus {
  public static final String UNKNOWN_ = "unknown_";

  public static final String PURCHASED = "purchased";

  public static final String LOCKED = "locked";

  public static final String STOCK = "stock";

  public static final String SUCCESS = "success";

  public static final String PENDING = "pending";

  public static final String FAILED = "failed";

  public static final String REFUNDING = "refunding";

  public static final String REFUNDED = "refunded";

  public static final String CLOSED = "closed";

  public static final OrderStatus INSTANCE = new OrderStatus();

  private OrderStatus() {
  }
}
