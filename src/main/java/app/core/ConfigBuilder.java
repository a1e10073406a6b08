/*
 * Scope built on the AdSignalsMessage default instance; the seed-taking constructor ignores its
 * seed.
 */
package app.core;

public final class ConfigBuilder extends BaseCoroutineScope implements ScopeMarker {
  public ConfigBuilder() {
  super(AdSignalsMessage.getDefaultInstance());
    }

  public ConfigBuilder(ConfigSeed seed) {
    super(AdSignalsMessage.getDefaultInstance());
  }
}
