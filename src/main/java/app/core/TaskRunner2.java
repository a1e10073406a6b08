package app.core;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.Objects;

/**
 * Runnable whose work depends on kind: 0 finishes a measurement service connection, 1 delivers a
 * payload to a bundle receiver, and any other value passes an Observable's result to a success
 * listener. target and argument are cast per kind, so they must match the kind given to the
 * constructor.
 */
public final class TaskRunner2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Under the connection's lock the connecting flag is cleared first; the service is
                // adopted only if the client is not already connected, so a later delivery leaves
                // the current service in place.
                synchronized (((MeasurementConnection) target)) {
                    ((MeasurementConnection) target).connecting = false;
                    if (!((MeasurementConnection) target).client.isConnected()) {
                        ((MeasurementConnection) target).client.app.logger().verbose.log("Connected to service");
                        MeasurementClient client = ((MeasurementConnection) target).client;
                        MeasurementService connectedService = (MeasurementService) argument;
                        client.checkThread();
                        // A null service throws NullPointerException with "null reference" after
                        // the thread check and before anything is stored.
                        Objects.requireNonNull(connectedService, "null reference");
                        client.service = connectedService;
                        // Once the service is stored, the idle timer starts and pending work is
                        // flushed.
                        client.startIdleTimer();
                        client.flushPending();
                    }
                    return;
                }
            }
            case 1:
                ((AppMeasurementDynamiteService) target).a.getResults().deliver((BundleReceiver) argument, ((AppMeasurementDynamiteService) target).a.getPayload());
                return;
            default:
                synchronized (((SuccessDispatcher) target).lock) {
                    Callback2 callback2 = ((SuccessDispatcher) target).listener;
                    // With no listener set, getResult is not called and nothing is delivered.
                    if (callback2 != null) {
                        callback2.onSuccess(((Observable) argument).getResult());
                    }
                    return;
                }
        }
    }

    public TaskRunner2(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
