package app.core

import dramero.world.android.network.datakt.DevicePush

/**
 * Returns success whenever no exception is thrown; a null fetched device passes a null id to
 * saveDeviceId.
 */
suspend fun registerDevice(t: DeviceInfoProvider, token: String, deviceId: String): Result<Unit> {
    val d = t.buildDevice(DeviceInfoProvider.getService(t).token)
    d.push = DevicePush(token, deviceId)
    val dd = DeviceRepository.instance.fetchDevice(d)
    DeviceInfoProvider.getService(t).saveDeviceId(dd?.id)
    return Result.success(Unit)
}
