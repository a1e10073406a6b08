/*
 * Adapts an ApiClient to TaskProvider: each getTask call submits a new TaskSupplier that wraps
 * this adapter, and returns the client's task.
 */
package app.core;

public final class ClientTaskAdapter implements TaskProvider {
    public final ApiClient client;
    public final TaskCallback callback;

    public ClientTaskAdapter(ApiClient c, TaskCallback cb) {
        client = c;
        callback = cb;
    }

    @Override
    public final int getId() {
        return 23;
    }

    @Override
    public final Task getTask() {
        return client.submit(new TaskSupplier(this, 1));
    }
}
