package dramero.world.android.network.datakt;

/**
 * MIME type strings for picture, video and audio media (JPEG, MP4 and MP3), held in a singleton.
 */
public final class MediaType {
  public static final String MEDIA_TYPE_PICTURE = "image/jpeg";

  public static final String MEDIA_TYPE_VIDEO = "video/mp4";

  public static final String MEDIA_TYPE_AUDIO = "audio/mp3";

  public static final MediaType INSTANCE = new MediaType();

  private MediaType() {
  }
}
