/*
 * Use case that loads device info for a request, or returns an empty Observable when the request
 * is null.
 */
package app.core

import rx.Observable as Flowable

class NullableFlowableMapper(val fetcher: DeviceInfoProvider2) : FlowableUseCase<DeviceRequest?, Flowable<String>>(SchedulerProvider.subscribeScheduler(), SchedulerProvider.observeScheduler()) {
    override fun map(request: DeviceRequest?): Flowable<String> =
        request?.let { fetcher.loadDeviceInfo(it) } ?: Flowable.empty()
}
