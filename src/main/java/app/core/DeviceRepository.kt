/*
 * Sends a device report through the shared DeviceApi service and returns the first device in the
 * reply, or null when data or devices is null.
 */
package app.core

import dramero.world.android.network.datakt.Device

internal class DeviceRepository : SwipeCardPrefs() {
	companion object {
		val instance = DeviceRepository()
		val service = RetrofitServiceFactory.create(DeviceApi::class.java)
	}

	suspend fun fetchDevice(device: Device?): Device? {
		val result = executeCall(service.reportDevice(device))
		return result.data?.devices?.get(0)
	}
}
