/*
 * Runnable whose type picks one of two jobs. Type 0 reads a flag value for the app id into an
 * AtomicReference and wakes a thread waiting on that reference. Any other type sends a
 * measurement-enabled payload to the remote service.
 */
package app.core;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementTask implements Runnable {
  public final int type;
  public final Target target;
  public final Object payload;

  public MeasurementTask(Target target, Object payload, int type) {
    this.type = type;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        // The set happens under the reference's monitor, and notify sits in finally so a waiter
        // wakes even if reading the flag throws.
        synchronized (payload) {
          try {
            ((AtomicReference) payload).set(((MeasurementHost) target).service.config.getFlagValue(((MeasurementHost) target).service.getAppInfo().getAppId(), ConfigHolder.TASK_FLAG));
          } finally {
            payload.notify();
          }
        }
        return;
      default:
        MeasurementContext measurementContext = (MeasurementContext) target;
        RemoteService remoteService = measurementContext.remoteService;
        // With no remote service the request is logged and dropped. A RemoteException is logged
        // without a retry, and onServiceCalled runs only after a send succeeds.
        if (remoteService == null) {
          measurementContext.service.getLogger().error.log("Failed to send measurementEnabled to service");
          return;
        }
        try {
          Checks.checkNotNull((Payload) payload);
          remoteService.sendMeasurementEnabled((Payload) payload);
          measurementContext.onServiceCalled();
          return;
        } catch (RemoteException e) {
          measurementContext.service.getLogger().error.logWithArg("Failed to send measurementEnabled to the service", e);
          return;
        }
    }
  }
}
