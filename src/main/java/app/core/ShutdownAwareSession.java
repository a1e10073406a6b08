/*
 * WriteBatch subclass that keeps its own reference to the session helper, which it also passes to
 * the superclass, so that shutdown can stop it.
 */
package app.core;

public final class ShutdownAwareSession extends WriteBatch {
    public final SessionHelper sessionHelper;

    @Override
    public final void shutdown() {
        // Only the helper is stopped; super.shutdown is not called here.
        this.sessionHelper.stop();
    }

    public ShutdownAwareSession(SessionConfig sessionConfig, AccountStore accountStore, TokenProvider tokenProvider, ScopeRequestOptions scopeRequestOptions, SetCollectionHolder setCollectionHolder, EventSink eventSink, ListenerSet listenerSet, NetworkStub networkStub, SessionHelper sessionHelper, SessionCallbacks sessionCallbacks) {
        super(sessionConfig, accountStore, tokenProvider, scopeRequestOptions, setCollectionHolder, eventSink, listenerSet, networkStub, sessionHelper, sessionCallbacks);
        this.sessionHelper = sessionHelper;
    }
}
