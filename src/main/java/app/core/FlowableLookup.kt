package app.core

import rx.Observable as Flowable

class FlowableLookup(val repository: DeviceInfoProvider2) : FlowableUseCase<String?, Flowable<String>>(SchedulerProvider.subscribeScheduler(), SchedulerProvider.observeScheduler()) {
    override fun map(userId: String?): Flowable<String> {
        // A null userId yields an empty stream instead of a lookup.
        return if (userId == null) Flowable.empty() else repository.loadToken(userId)
    }
}
