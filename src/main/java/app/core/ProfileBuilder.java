package app.core;

public final class ProfileBuilder extends BaseCoroutineScope implements ScopeMarker {
  public ProfileBuilder() {
    super(ProfileMessage.getDefaultInstance());
  }

  public ProfileBuilder(ProfileSeed seed) {
    super(ProfileMessage.getDefaultInstance());
  }
}
