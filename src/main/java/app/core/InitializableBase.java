/*
 * Base for components registered with a ComponentHost that may be initialized only once. The
 * constructor bumps the host's component count. Later, initialize() or forceInitialize() reports
 * completion through markComponentInitialized(), and checkInitialized() guards code that needs the
 * finished state.
 */
package app.core;

public abstract class InitializableBase extends HostedComponent
{

    public boolean initialized;

    public InitializableBase(ComponentHost componentHost)
    {
        super(componentHost);
        host.componentCount++;
    }

    public final void checkInitialized()
    {
        if (!isInitialized())
        {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void forceInitialize()
    {
        if (initialized)
        {
            throw new IllegalStateException("Can't initialize twice");
        }
        // onPrepare runs before the host is notified and the flag is set, so if it throws the
        // component stays uninitialized.
        onPrepare();
        host.markComponentInitialized();
        initialized = true;
    }

    // when this returns false, initialize() marks the component as initialized right away
    public abstract boolean isReady();

    public final boolean isInitialized()
    {
        return initialized;
    }

    public final void initialize()
    {
        if (initialized)
        {
            throw new IllegalStateException("Can't initialize twice");
        }
        // When isReady() is true nothing is marked here; initialized stays false, so a later
        // forceInitialize() call is still allowed.
        if (!isReady())
        {
            host.markComponentInitialized();
            initialized = true;
        }
    }

    public void onPrepare()
    {
    }
}
