package app.core

import rx.Observable as Flowable

class StringFlowableMapper(val source: DeviceInfoProvider2) :
    FlowableUseCase<String?, Flowable<String>>(SchedulerProvider.subscribeScheduler(), SchedulerProvider.observeScheduler()) {
    public override fun map(key: String?): Flowable<String> {
        // A null key returns an empty stream and never reaches the source.
        return if (key == null) Flowable.empty() else source.loadMacAddress(key)
    }
}
