/*
 * Runnable that asks the service callbacks to stop for one start ID and, only when that call
 * returns true, logs the fact and completes the wakeful intent.
 */
package app.core;

import android.content.Intent;

public final class WakefulIntentTask implements Runnable {

	public final MeasurementServiceHelper service;
	public final int startId;
	public final MeasurementLogger logger;
	public final Intent intent;

	public WakefulIntentTask(
			MeasurementServiceHelper service,
			int startId,
			MeasurementLogger logger,
			Intent intent) {
		this.service = service;
		this.startId = startId;
		this.logger = logger;
		this.intent = intent;
	}

	@Override
	public final void run() {
		MeasurementServiceHelper service = this.service;
		int startId = this.startId;
		MeasurementLogger logger = this.logger;
		Intent intent = this.intent;
		// When stopSelfResult returns false, nothing is logged and completeWakefulIntent is not
		// called from here.
		if (((ServiceCallbacks) service.callbacks).stopSelfResult(startId)) {
			logger.verbose.log("Local AppMeasurementService processed last upload request. StartId", startId);
			service.logger().verbose.log("Completed wakeful intent.");
			((ServiceCallbacks) service.callbacks).completeWakefulIntent(intent);
		}
	}
}
