package dramero.world.android.network.datakt;

/**
 * Product billing type strings, where the two non-consumable values are hyphenated, held in a
 * singleton.
 */
public final class ProductType {
  public static final String UNKNOWN_ = "unknown_";

  public static final String CONSUMABLE = "consumable";

  public static final String NONE_RENEWING = "none-renewing";

  public static final String AUTO_RENEWABLE = "auto-renewable";

  public static final ProductType INSTANCE = new ProductType();

  private ProductType() {
  }
}
