/*
 * Wraps each device lookup in a callable and returns it as an RxJava 1 Observable, so the work
 * runs only on subscription.
 */
package app.core

import rx.Observable as Flowable

class DeviceInfoSource : DeviceInfoProvider2 {
    override fun loadToken(type: String?): Flowable<String> {
        return Flowable.fromCallable(TokenCallable(type))
    }
    
    override fun loadDeviceInfo(noLock: DeviceRequest?): Flowable<String> {
        // The `!!` throws NullPointerException on a null request right away, not inside the
        // stream.
        return Flowable.fromCallable(FdtTokenTask(noLock!!))
    }
    
    override fun loadMacAddress(context: String?): Flowable<String> {
        return Flowable.fromCallable(MacAddressCallable(context))
    }
}
