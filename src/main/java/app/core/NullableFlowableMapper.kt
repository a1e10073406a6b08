package app.core

class NullableFlowableMapper(val fetcher: DeviceInfoProvider2) : Mapper<DeviceRequest?, Flowable<DevicesResponse>>(SchedulerProvider.subscribeScheduler(), SchedulerProvider.observeScheduler()) {
    /**
     * A null request yields an empty Flowable and never calls the fetcher.
     */
    override fun map(request: DeviceRequest?): Flowable<DevicesResponse> =
        request?.let { fetcher.fetch(it) } ?: Flowable.empty()
}
