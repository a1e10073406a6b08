package dramero.world.android.network.datakt;

/**
 * Holds the same three gender strings as Gender under upper-case names, with a private-constructor
 * singleton.
 */
public final class GenderE {
  public static final String FEMALE = "female";

  public static final String MALE = "male";

  public static final String UNKNOWN = "unknown_";

  public static final GenderE INSTANCE = new GenderE();

  private GenderE() {
  }
}
