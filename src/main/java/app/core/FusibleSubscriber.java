/*
 * Adds one requestFusion method, taking and returning an int, to a Reactive Streams Subscriber.
 */
package app.core;

import org.reactivestreams.Subscriber;

public interface FusibleSubscriber<T> extends Subscriber<T> {
    int requestFusion(int i);
}
