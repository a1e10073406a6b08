/*
 * Packs one of seven deferred actions into a Runnable, chosen by kind and applied to a target and
 * an argument whose types depend on that kind. The actions are: writing a string to an encoder
 * sink, reporting an ad error, forwarding an error event to an executor, delivering a future's
 * outcome to a callback, dispatching metadata to a player's event dispatcher, applying a new
 * timeline to a playback controller, and reporting an observable's exception to a service's
 * failure listener. run() casts target and argument to the types its branch expects. A mismatched
 * kind therefore fails with ClassCastException when run, not at construction.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class DispatchRunnable5 implements Runnable {
    // Selects which action run() performs
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable5(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind at 6, which falls to run()'s default branch. The wrapper goes into argument and
     * the task into target, which is the pairing that branch reads.
     */
    public DispatchRunnable5(ServiceWrapper serviceWrapper, Observable task) {
        this.kind = 6;
        this.argument = serviceWrapper;
        this.target = task;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FieldEncoder fieldEncoder = (FieldEncoder) this.target;
                String str = (String) this.argument;
                ((EncoderSink) fieldEncoder.holder.sink).writeString(str);
                return;
            case 1:
                AdContainer adContainer = (AdContainer) this.target;
                String message = (String) this.argument;
                AdHolder adHolder = adContainer.adHolder;
                // With no ad holder attached, the message is dropped silently.
                if (adHolder != null) {
                    ((AdController) adHolder).onError("ExoPlayerAdapter error", message);
                    return;
                }

                return;
            case 2:
                ListenerHolder listenerHolder = (ListenerHolder) this.target;
                ErrorEvent errorEvent = (ErrorEvent) this.argument;
                // The event is wrapped and handed to the listener's executor, so listeners run on
                // that executor's thread, not this one.
                listenerHolder.executor.execute(new EventDispatch(errorEvent));
                return;
            case 3:
                Future future = (Future) this.target;
                // Fast path: a FailedFuture that already carries a failure is reported without
                // calling getDone.
                if (future instanceof FailedFuture) {
                    Throwable tryInternalFastPathGetFailure = ((FailedFuture) future).getFailure();
                    if (tryInternalFastPathGetFailure != null) {
                        ((FutureCallback) this.argument).onFailure(tryInternalFastPathGetFailure);
                        return;
                    }

                }
                Object done;
                try {
                    // An ExecutionException is unwrapped so the callback sees the original cause.
                    // Other runtime exceptions and errors are passed on as they are.
                    done = FutureUtils.getDone((Future) this.target);
                } catch (ExecutionException e) {
                    ((FutureCallback) this.argument).onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error th) {
                    ((FutureCallback) this.argument).onFailure(th);
                    return;
                }
                ((FutureCallback) this.argument).onSuccess(done);
                return;
            case 4:
                PlayerHolder playerHolder = (PlayerHolder) this.target;
                Metadata metadata = (Metadata) this.argument;
                PlayerWrapper playerWrapper = (PlayerWrapper) ((PlayerRef) playerHolder.ref);
                Player player = playerWrapper.player;
                Objects.requireNonNull(player);
                EventDispatcher eventDispatcher = (EventDispatcher) playerWrapper.player.eventDispatcher;
                EventContext eventContext = eventDispatcher.createEventContext();
                // A fresh event context is created and the metadata is dispatched under event id
                // 1007.
                eventDispatcher.dispatch(eventContext, 1007, new EventDispatchAction(eventContext, metadata));
                return;
            case 5:
                PlaybackController playbackController = (PlaybackController) this.target;
                Timeline timeline = (Timeline) this.argument;
                // The new timeline becomes pending only when the controller has no timeline yet;
                // otherwise a new TimelineWindow is built from the same sentinel constant and
                // zero.
                playbackController.pendingTimeline = playbackController.timeline == null ? timeline : new TimelineWindow(-9223372036854775807L, 0L);
                playbackController.duration = timeline.getDuration();
                boolean seekPending = playbackController.seekPending;
                boolean live = false;
                // Playback counts as live only when no seek is pending and the duration equals
                // that sentinel. For example, a pending seek keeps live false even with that
                // duration.
                if (!seekPending && timeline.getDuration() == -9223372036854775807L) {
                    live = true;
                }
                playbackController.live = live;
                playbackController.state = live ? 7 : 1;
                playbackController.listener.onTimelineChanged(playbackController.duration, timeline.isSeekable(), playbackController.live);
                // notifyReady is called only while the controller is not yet prepared, so later
                // timeline changes do not signal readiness again.
                if (!playbackController.prepared) {
                    playbackController.notifyReady();
                    return;
                }
                return;
            default:
                // The wrapper's lock is held while the callback is read and invoked, so the
                // callback cannot be swapped mid-report. A null exception from the observable
                // throws instead of reaching the listener.
                synchronized (((ServiceWrapper) this.argument).lock) {
                    FailureListener failureListener = ((ServiceWrapper) this.argument).callback;
                    if (failureListener != null) {
                        Exception exception = ((Observable) this.target).getException();
                        Objects.requireNonNull(exception, "null reference");
                        failureListener.onFailure(exception);
                    }
                }
        }
    }

    @Override
    public final String toString() {
        // Only the future-callback kind gives a custom string: the callback is linked as the last
        // node of the helper's value list. Every other kind uses Object's default.
        switch (this.kind) {
            case 3:
                ToStringHelper toStringHelper = new ToStringHelper(DispatchRunnable5.class.getSimpleName());
                FutureCallback futureCallback = (FutureCallback) this.argument;
                ToStringNode toStringNode = new ToStringNode();
                ((ToStringNode) toStringHelper.holderTail).next = toStringNode;
                toStringHelper.holderTail = toStringNode;
                toStringNode.value = futureCallback;
                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }
}
