/*
 * Runnable that records a message with its timestamp in the owner's log, then flushes that log,
 * passing the owner's toString().
 */
package app.core;

public final class LogWriteTask implements Runnable {
    public final EventRecorder owner;
    public final String message;
    public final long timestamp;

    @Override
    public final void run() {
        EventRecorder.getLog(this.owner).record(this.message, this.timestamp);
        EventRecorder.getLog(this.owner).flush(this.owner.toString());
    }

    public LogWriteTask(EventRecorder owner, String message, long timestamp) {
        this.owner = owner;
        this.message = message;
        this.timestamp = timestamp;
    }
}
