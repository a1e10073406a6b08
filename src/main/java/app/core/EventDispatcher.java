/*
 * Delivers media load events to every registered listener entry, running each callback through
 * StringFormatter.postOrRun with that entry's own handler. withWindow makes a dispatcher for
 * another window and period that shares the same listener list object, so a listener registered
 * once is seen by every derived dispatcher. The list is copy-on-write, so each loop walks a
 * snapshot; listeners added or removed during delivery take effect from the next event.
 */
package app.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {

  public final CopyOnWriteArrayList listeners;

  public final int windowIndex;

  public final PeriodId mediaPeriodId;

  public static final long mediaTimeMs(long timeMs) {
    long durationMs = StringFormatter.toMillis(timeMs);
    return durationMs == -9223372036854775807L ? -9223372036854775807L : durationMs;
  }

  /**
   * The root dispatcher has window 0 and no period; withWindow is how events get tagged with a
   * real window and period.
   */
  public EventDispatcher() {
    listeners = new CopyOnWriteArrayList();
    windowIndex = 0;
    mediaPeriodId = null;
  }

  /**
   * The listeners reference is passed on, not copied, so both dispatchers add to and iterate the
   * same list.
   */
  public final EventDispatcher withWindow(int windowIndex, PeriodId mediaPeriodId) {
    return new EventDispatcher(this.listeners, windowIndex, mediaPeriodId);
  }

  public EventDispatcher(
          CopyOnWriteArrayList listeners, int windowIndex, PeriodId mediaPeriodId) {

    this.listeners = listeners;
    this.windowIndex = windowIndex;
    this.mediaPeriodId = mediaPeriodId;
  }

  public final void notifyMediaPeriodEvent(LoadData loadEventInfo) {
    // Every notify method uses this same loop and differs only in the task it builds. Each task is
    // given this dispatcher, so it carries windowIndex and mediaPeriodId along with the event.
    Iterator iterator = this.listeners.iterator();
    while (iterator.hasNext()) {
      ListenerEntry listenerHolder = (ListenerEntry) iterator.next();
      MediaListener listener = listenerHolder.listener;
      StringFormatter.postOrRun(listenerHolder.handler, new PeriodEventTask(this, listener, loadEventInfo));
    }
  }

  public final void notifyLoadCanceled(LoadInfo loadEventInfo, LoadData mediaLoadData) {
    Iterator iterator = this.listeners.iterator();

    while (iterator.hasNext()) {
      ListenerEntry listenerHolder = (ListenerEntry) iterator.next();
      MediaListener listener = listenerHolder.listener;
      StringFormatter.postOrRun(
              listenerHolder.handler,
              new EventTask(this, listener, loadEventInfo, mediaLoadData, 1));
    }
  }

  public final void notifyLoadCompleted(LoadInfo loadEventInfo, LoadData mediaLoadData) {
    Iterator iterator = this.listeners.iterator();

    while (iterator.hasNext()) {
      ListenerEntry listenerHolder = (ListenerEntry) iterator.next();
      MediaListener listener = listenerHolder.listener;
      StringFormatter.postOrRun(
              listenerHolder.handler,
              new LoadCompletedTask(this, listener, loadEventInfo, mediaLoadData));
    }
  }

  public final void notifyLoadError(
          LoadInfo loadEventInfo,
          LoadData mediaLoadData,
          IOException error,
          boolean wasCanceled) {
    Iterator iterator = this.listeners.iterator();

    while (iterator.hasNext()) {
      ListenerEntry listenerHolder = (ListenerEntry) iterator.next();
      MediaListener listener = listenerHolder.listener;
      StringFormatter.postOrRun(
              listenerHolder.handler,
              new LoadErrorTask(this, listener, loadEventInfo, mediaLoadData, error, wasCanceled));
    }
  }

  public final void notifyLoadStarted(LoadInfo loadEventInfo, LoadData mediaLoadData) {
    Iterator iterator = this.listeners.iterator();

    while (iterator.hasNext()) {
      ListenerEntry listenerHolder = (ListenerEntry) iterator.next();
      MediaListener listener = listenerHolder.listener;
      StringFormatter.postOrRun(
              listenerHolder.handler,
              new LoadStartedTask(this, listener, loadEventInfo, mediaLoadData));
    }
  }

}
