package dramero.world.android.network.datakt;

/**
 * Holds the same three preference strings as LookingFor under upper-case names, plus UNKNOWN set
 * to "unknown_".
 */
public final class LookingForE {
  public static final String FEMALE = "female";

  public static final String MALE = "male";

  public static final String BOTH = "both";

  public static final String UNKNOWN = "unknown_";

  public static final LookingForE INSTANCE = new LookingForE();

  private LookingForE() {
  }
}
