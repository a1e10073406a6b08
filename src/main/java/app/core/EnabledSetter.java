/*
 * Applies a fixed enabled flag, captured at construction, to any ToggleableTarget passed to
 * apply().
 */
package app.core;

public final class EnabledSetter
    implements ErrorMapper
{
    public final boolean enabled;

    public EnabledSetter(boolean flag)
    {
        enabled = flag;
    }

    @Override
    public final void apply(Object obj)
    {
        ((ToggleableTarget)obj).setEnabled(enabled);
    }
}
