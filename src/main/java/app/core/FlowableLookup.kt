package app.core

class FlowableLookup(val repository: DeviceInfoProvider2) : Mapper<String?, EventStream<*>>(Scheduler.background(), Scheduler.main()) {
    override fun map(userId: String?): EventStream<*> {
        // A null userId yields the shared empty stream instead of a lookup.
        return if (userId == null) FlowableUtils.EMPTY else repository.lookup(userId)
    }
}
