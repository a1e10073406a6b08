package app.core

import rx.Observable as Flowable

/**
 * What the FDT (remote web debugging) session asks of this device: an upload token, the device's
 * registration and its MAC address, each as a Flowable that does the work when subscribed.
 */
interface DeviceInfoProvider2 {
    fun loadToken(type: String?): Flowable<String>

    fun loadDeviceInfo(noLock: DeviceRequest?): Flowable<String>

    fun loadMacAddress(context: String?): Flowable<String>
}
