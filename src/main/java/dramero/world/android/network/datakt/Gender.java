package dramero.world.android.network.datakt;

/**
 * Holder of three gender strings with lower-case names, together with a singleton INSTANCE behind
 * a private constructor.
 */
public final class Gender {
  public static final String female = "female";

  public static final String male = "male";

  public static final String unknown_ = "unknown_";

  public static final Gender INSTANCE = new Gender();

  private Gender() {
  }
}
