package dramero.world.android.network.datakt;

/**
 * Product category strings, with UNKNOWN_ set to "unknown_" as the fallback, held in a singleton.
 */
public final class ProductCategory {
  public static final String UNKNOWN_ = "unknown_";

  public static final String SEE_WHO_LIKE_ME = "seeWhoLikedMe";

  public static final String SUPER_LIKE = "superLike";

  public static final String SEE_SPECIAL = "seeSpecial";

  public static final ProductCategory INSTANCE = new ProductCategory();

  private ProductCategory() {
  }
}
