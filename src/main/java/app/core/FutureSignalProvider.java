package app.core;

/**
 * This class represents Task provider of Futures.
 */
public final class FutureSignalProvider implements TaskProvider {
    public final ApiClient future;

    /** Creates a new instance of {@link FutureSignalProvider}. */
    public FutureSignalProvider(ApiClient future) {
        this.future = future;
    }

    @Override
    public final int getType() {
        return 20;
    }

    @Override
    public final ApiClientTask createTask() {
        return future.transform(SignalResultMapper.INSTANCE);
    }
}
