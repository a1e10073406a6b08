/*
 * Runs one of three actions chosen by kind, and payload must have the matching type. Kind 0
 * refreshes an unwrapped object, kind 1 only checks that a PendingEvent is non-null, and any other
 * kind completes a CallbackHolder's callback under its lock.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.Objects;

public final class RunnableTask implements Runnable {
  public final Object payload;
  /** Selects the branch that run() takes. */
  public final int kind;

  public RunnableTask(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        handleZoneCallback((WrappedObject) payload);
        break;
      case 1:
        Objects.requireNonNull((PendingEvent) payload);
        break;
      default:
        // Reading and calling the callback under the holder's lock keeps the check and the call
        // together; a null callback is skipped.
        synchronized (((CallbackHolder) payload).lock) {
          CompletionCallback callback = ((CallbackHolder) payload).callback;
          if (callback != null) {
            callback.complete();
          }
        }
    }
  }

  private void handleZoneCallback(WrappedObject wrapped) {
    zzt.zzA();
    // Refreshing needs both the REFRESH_ENABLED flag value and ShareHelper.current.enabled to be
    // true. Only then is the object unwrapped, and it is refreshed only if it is Refreshable.
    if ((Boolean) zzba.zzc().a(FlagRegistry.REFRESH_ENABLED) && ShareHelper.current.enabled) {
      final Object zoneData = WrapperUtils.unwrap(wrapped);
      if (zoneData instanceof Refreshable) {
        ((Refreshable) zoneData).refresh();
      }
    }
  }
}
