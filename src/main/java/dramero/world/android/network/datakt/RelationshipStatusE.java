package dramero.world.android.network.datakt;

/**
 * Relationship state strings between two users, held in a singleton. UNKNOWN and DEFAULT carry a
 * trailing underscore ("unknown_" and "default_"), which matches the naming of the unknown_ and
 * default_ constants in the status enums here.
 */
public final class RelationshipStatusE {
  public static final String UNKNOWN = "unknown_";

  public static final String DEFAULT = "default_";

  public static final String LIKED = "liked";

  public static final String DISLIKED = "disliked";

  public static final String BLOCKED = "blocked";

  public static final String MATCHED = "matched";

  public static final String SUGGESTED = "suggested";

  public static final RelationshipStatusE INSTANCE = new RelationshipStatusE();

  private RelationshipStatusE() {
  }
}
