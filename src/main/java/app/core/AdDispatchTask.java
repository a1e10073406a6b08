/*
 * Runs one of four jobs on a target object, chosen by kind: drain a CSI reporter's event queue,
 * send a report, or tell an ad holder it is ready or completed. The target is cast for each kind,
 * so a mismatched kind and target throw ClassCastException.
 */
package app.core;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzt;

import java.util.LinkedHashMap;

public final class AdDispatchTask implements Runnable {
  public final int kind;
  public final Object target;

  public AdDispatchTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        CsiReporter csiReporter = (CsiReporter) this.target;
        // Loops until interrupted, blocking on take; each event becomes a record, and only records
        // with a non-empty url are reported.
        for (; ; ) {
          CsiEvent csiEvent;
          CsiRecord csiRecord;
          try {
            csiEvent = (CsiEvent) csiReporter.queue.take();
            csiRecord = csiEvent.toRecord();
          } catch (InterruptedException localInterruptedException) {
            AdLog.error("CsiReporter:reporter interrupted", localInterruptedException);
            return;
          }
          if (!TextUtils.isEmpty(csiRecord.url)) {
            LinkedHashMap reporterParams = csiReporter.params;
            LinkedHashMap eventParams;
            synchronized (csiEvent.lock) {
              zzt.zzo().b();
              eventParams = csiEvent.params;
            }
            // Reporter-wide params and the event's own params are merged before report; the
            // event's map is read inside its lock.
            csiReporter.report(csiReporter.mergeParams(reporterParams, eventParams), csiRecord);
          }
        }
      case 1:
        ((ReportSender) this.target).send();
        return;
      case 2:
        AdSession adSession = (AdSession) this.target;
        AdHolder adHolder = adSession.adHolder;
        if (adHolder != null) {
          ((AdController) adHolder).onReady();
        }
        return;
      // Any kind other than 0, 1 or 2 treats the target as an AdContainer.
      default:
        AdContainer adContainer = (AdContainer) this.target;
        AdHolder adHolder2 = adContainer.adHolder;
        if (adHolder2 != null) {
          ((AdController) adHolder2).onCompleted();
        }
        return;
    }
  }
}
