/*
 * Reports the device only when the service holds a value: it builds the report from that value and
 * clears it before sending, and returns success either way.
 */
package app.core

suspend fun uploadDevice(store: DeviceInfoProvider): Result<Unit> {
    if (store.getService().get() != null) {
        val cached = store.buildDevice(store.getService().get() as String)
        store.getService().clear()
        DeviceRepository.instance.executeCall(DeviceRepository.service.reportDevice(cached))
    }
    return Result.success(Unit)
}
