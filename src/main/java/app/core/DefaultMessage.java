/*
 * Message built on the shared default ExtraConfigProto; both constructors give the same result,
 * and the token is not used.
 */
package app.core;

public final class DefaultMessage extends BaseCoroutineScope
        implements SyncConfigOrBuilder {
    public DefaultMessage() {
        super(ExtraConfigProto.getDefaultInstance());
    }

    public DefaultMessage(BuilderToken token) {
        super(ExtraConfigProto.getDefaultInstance());
    }
}
