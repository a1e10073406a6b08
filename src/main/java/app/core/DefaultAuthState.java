/*
 * BaseStub built from StubDefaults.create(); both constructors behave the same and ignore the
 * MiscUtils argument.
 */
package app.core;

public final class DefaultAuthState extends BaseStub
    implements StubInterface
{

    public DefaultAuthState()
    {
        super(StubDefaults.create());
    }

    public DefaultAuthState(MiscUtils miscutils)
    {
        super(StubDefaults.create());
    }
}
