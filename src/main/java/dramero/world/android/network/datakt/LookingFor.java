package dramero.world.android.network.datakt;

/**
 * Holds the preference strings female, male and both, plus a singleton INSTANCE behind a private
 * constructor.
 */
public final class LookingFor {
  public static final String female = "female";

  public static final String male = "male";

  public static final String both = "both";

  public static final LookingFor INSTANCE = new LookingFor();

  private LookingFor() {
  }
}
