/*
 * Runnable that hands one stored value, which may be null, to a consumer when it runs.
 */
package app.core;

public final class DeliveryRunnable implements Runnable {
    public final ValueConsumer consumer;
    public final Object value;

    public DeliveryRunnable(ValueConsumer consumer, Object value) {
        this.consumer = consumer;
        this.value = value;
    }

    @Override
    public final void run() {
        this.consumer.accept(this.value);
    }
}
