package meow.world.hello;

/**
 * Build constants of the app, as Android's build writes them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "meow.world.hello";
    public static final String VERSION_NAME = "1.4.2";
    public static final int VERSION_CODE = 142;
    /** The store the build is made for. */
    public static final String channelId = "google_play";
}
