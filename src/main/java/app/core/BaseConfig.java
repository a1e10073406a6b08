/*
 * Holds a retry count alongside a fixed maximum of 10.
 */
package app.core;

public final class BaseConfig extends BaseViewModel {
    public final int maxRetries = 10;
    public int retryCount;
}
