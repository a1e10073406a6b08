package dramero.world.android.network.datakt;

/**
 * String constants naming where a match came from, plus a private-constructor singleton. The
 * spelling of the values varies: most are camelCase, SECRET_CRUSH is all lower case, and
 * DEPRECATED_DEFAULT uses an underscore. Comparisons therefore have to use these exact strings and
 * not values derived from the constant names.
 */
public final class MatchFromE {
  public static final String UNKNOWN = "unknown_";

  public static final String DEPRECATED_DEFAULT = "deprecated_default";

  public static final String TOGETHER = "together";

  public static final String MISSED = "missed";

  public static final String BOOSTED = "boosted";

  public static final String SCENARIO = "scenario";

  public static final String PICKS = "picks";

  public static final String SUPER_LIKED = "superLiked";

  public static final String SECRET_CRUSH = "secretcrush";

  public static final String SPECIAL_CARD = "specialCard";

  public static final String XMAS_ACTIVITY = "xmasActivity";

  public static final String SPARK_CHAT = "sparkChat";

  public static final String WHO_LIKED_ME = "whoLikedMe";

  public static final MatchFromE INSTANCE = new MatchFromE();

  private MatchFromE() {
  }
}
