/*
 * TaskDispatcher variant whose shouldSuppress always answers false, so no throwable is ever
 * suppressed.
 */
package app.core;

public final class NonRetryingErrorHandler extends TaskDispatcher
{

    public NonRetryingErrorHandler(ApiBase apibase)
    {
        super(apibase);
    }

    @Override
    public final boolean shouldSuppress(Throwable throwable)
    {
        return false;
    }
}
