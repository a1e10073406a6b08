/*
 * Turns ReportLogger calls into sink records. Each log level looks up the event in eventMap and,
 * when it is present, records the error, info or warning event of the matching StageEvents entry.
 * Message text, throwables and tags are ignored, and events missing from the map record nothing.
 */
package app.core;

import java.util.Map;

public final class EventCallbackDispatcher implements ReportLogger
{
    public final Map eventMap;
    public final EventSink sink;


    public EventCallbackDispatcher(EventSink sink, Map eventMap)
    {
        this.eventMap = eventMap;
        this.sink = sink;
    }

    @Override
    public final void logError(ReportEvent event, String msg, Throwable t) {
        if (this.eventMap.containsKey(event)) {
            // Map values must be StageEvents, or this cast throws ClassCastException.
            this.sink.record(((StageEvents) this.eventMap.get(event)).errorEvent);
        }
    }

    @Override
    public final void logInfo(ReportEvent event, String msg) {
        if (this.eventMap.containsKey(event)) {
            this.sink.record(((StageEvents) this.eventMap.get(event)).infoEvent);
        }
    }

    @Override
    public final void logWarning(ReportEvent event, String msg) {
        if (this.eventMap.containsKey(event)) {
            this.sink.record(((StageEvents) this.eventMap.get(event)).warningEvent);
        }
    }

    @Override
    public final void setTag(String tag) {
    }
}
