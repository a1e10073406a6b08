/*
 * Runnable that passes a properties request to the service's ServiceController. run checks that it
 * is on the worker thread and that the controller is initialized. It then builds request metadata
 * with createMetadata(false) and enqueues a PropertiesFetchTask carrying the event name, origin,
 * metadata, details flag and callback, all captured at construction.
 */
package app.core;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MeasurementUploadTask implements Runnable {
      public final AppMeasurementDynamiteService service;
      public final ResultCallback callback;
      public final String eventName;
      public final String origin;
      public final boolean includeDetails;

      public MeasurementUploadTask(AppMeasurementDynamiteService service, ResultCallback v, String event, String value, boolean details) {
         this.service = service;
         this.callback = v;
         this.eventName = event;
         this.origin = value;
         this.includeDetails = details;
      }

      @Override
      public final void run() {
         ServiceController measurement = service.a.getServiceController();
         ResultCallback callback = this.callback;
         String eventName = this.eventName;
         String origin = this.origin;
         boolean includeDetails = this.includeDetails;
         measurement.verifyWorkerThread();
         measurement.verifyInitialized();
         RequestMetadata metadata = measurement.createMetadata(false);
         measurement.enqueue(new PropertiesFetchTask(measurement,eventName,origin,metadata,includeDetails,callback));

         return;
      }
   }
