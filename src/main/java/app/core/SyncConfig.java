/*
 * Protobuf-lite style sync settings message with delay, poll interval, backoff mode, timeouts and
 * retry count, plus a shared default instance registered when the class loads.
 */
package app.core;

public final class SyncConfig extends BaseMessage implements ScopeMarker {
  private static final SyncConfig DEFAULT_INSTANCE;
  private int bitField;
  private int maxDelay;
  /**
   * Poll interval defaults to 1000 milliseconds; the other numeric fields default to 0 and
   * timeouts to null.
   */
  private int pollIntervalMillis = 1000;
  private int backoffMode;
  private TimeoutConfig timeouts;
  private int retryCount;

  @Override
  public final Object dynamicMethod(int methodId, Object arg) {
    // The arg parameter is not read; e.g. methodId 4 maps to case 3 and returns a new SyncConfig,
    // while methodId 2 falls to the default and returns null.
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new RawMessageSchema(
            DEFAULT_INSTANCE,
            "",
            new Object[] {
              "",
              "",
              SyncModeVerifier.INSTANCE,
              "",
              "",
              "",
              "",
            });
      case 3:
        return new SyncConfig();
      case 4:
        return new SyncConfigBuilder();
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    SyncConfig newInstance = new SyncConfig();
    DEFAULT_INSTANCE = newInstance;
    BaseMessage.registerDefaultInstance(SyncConfig.class, newInstance);
  }

  public static SyncConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
