/*
 * Process-wide, lazily created object holding a counter; isRunning reports whether the count is
 * above zero.
 */
package app.core;

public final class CounterSingleton {
    public static volatile CounterSingleton instance;
    public volatile int count = 0;

    public CounterSingleton() {
        count = 0;
    }

    public static CounterSingleton getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check under the lock stops two threads each creating one.
        if (instance == null) {
            synchronized (CounterSingleton.class) {
                if (instance == null) {
                    instance = new CounterSingleton();
                }
            }
        }
        return instance;
    }

    public final synchronized boolean isRunning() {
        return this.count > 0;
    }
}
