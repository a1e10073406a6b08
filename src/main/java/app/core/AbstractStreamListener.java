/*
 * Listener base whose public constructor builds a StreamAssist and a ModelHandler, then links them
 * so the handler can reach the assist and the assist calls back into this listener. Subclasses get
 * no-op header hooks they cannot override and a no-op onTaskStart they may override.
 */
package app.core;

import java.util.List;
import java.util.Map;

public abstract class AbstractStreamListener extends BaseStreamListener implements StreamAssist.Callback {

    public static final class StreamFactory implements ModelCreation.Factory {
        @Override
        public final ModelCreation.Model create(int i) {
            return new StreamAssist.TaskModel(i);
        }
    }

    public AbstractStreamListener() {
        this(new StreamAssist(), new ModelHandler(new StreamFactory()));
    }

    @Override
    public final void onRequestHeaders(StreamTask task, int index, Map<String, List<String>> map) {
    }

    @Override
    public final void onResponseHeaders(StreamTask task, int index, int code, Map<String, List<String>> map) {
    }

    @Override
    public void onTaskStart(StreamTask task) {
    }

    private AbstractStreamListener(StreamAssist assist, ModelHandler handler) {
        super(handler);
        assist.callback = this;
        handler.assist = assist;
    }

}
