/*
 * Consumer that forwards a TaskResults.Result to a ResultEmitter.
 */
package app.core;

public final class ResultConsumer implements ValueConsumer {
    public final ResultEmitter callback;

    @Override
    public final void accept(Object obj) {
        TaskResults.Result result = (TaskResults.Result) obj;
        // A null input becomes a Result(-3), so the emitter never receives null.
        if (result == null) {
            result = new TaskResults.Result(-3);
        }
        this.callback.emit(result);
    }

    public ResultConsumer(ResultEmitter emitter) {
        this.callback = emitter;
    }
}
