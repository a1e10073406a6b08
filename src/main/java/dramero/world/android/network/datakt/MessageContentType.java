package dramero.world.android.network.datakt;

/**
 * Message content type strings, eight in all, plus a singleton INSTANCE. TYPE_PICTURE maps to
 * "image", and TYPE_QUIZE and TYPE_BURN_IMAGE_ALERT map to "quiz" and "burnAlert", so the string
 * values differ from the constant names.
 */
public final class MessageContentType {
  public static final String TYPE_VIDEO = "video";

  public static final String TYPE_PICTURE = "image";

  public static final String TYPE_TEXT = "text";

  public static final String TYPE_AUDIO = "audio";

  public static final String TYPE_STICKER = "sticker";

  public static final String TYPE_QUIZE = "quiz";

  public static final String TYPE_LOCATION = "location";

  public static final String TYPE_BURN_IMAGE_ALERT = "burnAlert";

  public static final MessageContentType INSTANCE = new MessageContentType();

  private MessageContentType() {
  }
}
