/*
 * Registers the device with the server as a coroutine step and stores the device id the server
 * sends back.
 */
package app.core

import dramero.world.android.network.datakt.DevicePush
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the device description from the service's current token, attaches a DevicePush made from
 * the two string arguments, sends it, and saves the returned id, which is null when fetchDevice
 * returns null; the result is always success.
 */
suspend fun registerDevice(t: DeviceInfoProvider, token: String, deviceId: String): Result<Unit> {
    val d = t.buildDevice(DeviceInfoProvider.getService(t).token)
    d.push = DevicePush(token, deviceId)
    val dd = DeviceRepository.instance.fetchDevice(d)
    DeviceInfoProvider.getService(t).saveDeviceId(dd?.id)
    return Result.success(Unit)
}

/** Registers this device's push token of the given type ("fcm") with the server. */
class DeviceRegistrationCoroutine(
    private val provider: DeviceInfoProvider,
    private val type: String,
    private val token: String,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Result<Unit> {
    /**
     * Neither scope nor completion is used.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> = registerDevice(provider, type, token)
}
