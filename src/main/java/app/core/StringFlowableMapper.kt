package app.core

import app.core.jb1
import app.core.kb1

class StringFlowableMapper(val source: DeviceInfoProvider2) :
    Mapper<String?, jb1<*>>(Scheduler.background(), Scheduler.foreground()) {
    public override fun apply(key: String?): jb1<*> {
        // A null key returns kb1.b directly and never reaches source.load.
        return if (key == null) kb1.b else source.load(key)
    }
}
