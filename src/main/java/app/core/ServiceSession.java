/*
 * A SessionApi binder proxy built on BinderProxyBase with the descriptor from
 * SessionDescriptors.get().
 */
package app.core;

public final class ServiceSession extends BinderProxyBase implements SessionApi
{
    public ServiceSession(){ super(SessionDescriptors.get()); }
}
