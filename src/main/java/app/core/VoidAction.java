/*
 * Functional interface: implementers place the work to be run in execute().
 */
package app.core;

/**
 * 无参数、无返回值的回调
 */
public interface VoidAction {
    public void execute();
}
