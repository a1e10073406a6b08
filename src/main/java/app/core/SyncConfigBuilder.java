/*
 * Both constructors seed the base with SyncConfig's default instance and add no other state.
 */
package app.core;

public final class SyncConfigBuilder extends BaseCoroutineScope implements SyncConfigOrBuilder {
    public SyncConfigBuilder() {
        super(SyncConfig.getDefaultInstance());
    }

    public SyncConfigBuilder(ImageCodecUtils marker) {
        super(SyncConfig.getDefaultInstance());
    }
}
