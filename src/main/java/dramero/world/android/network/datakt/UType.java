package dramero.world.android.network.datakt;

/**
 * String keys held in a singleton. Most values are camelCase, but UGLY, SEE and PROFILE are upper
 * case and SPARK_CHAT uses an underscore. Several constant names differ from their values, for
 * example SET_QUERIES is "enrichQuiz", so matching must use the values.
 */
public final class UType {
  public static final String SPARK_CHAT = "spark_chat";

  public static final String SPARK_CHAT_PERMISSION = "enrichPrivilege";

  public static final String SPARK_CHAT_GUIDE = "sparkChatGuide";

  public static final String SET_QUERIES = "enrichQuiz";

  public static final String UPDATE_QUERIES = "updateQuiz";

  public static final String UGLY = "UGLY";

  public static final String SEE = "SEE";

  public static final String TOGETHER_GUIDE = "togetherGuide";

  public static final String TOGETHER_GUIDE_EMPTY = "togetherGuideEmptyCards";

  public static final String PROFILE = "PROFILE";

  public static final UType INSTANCE = new UType();

  private UType() {
  }
}
