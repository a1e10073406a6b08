/*
 * Shared stateless Callable; each call builds a new DefaultState from null and 1.
 */
package app.core;

import java.util.concurrent.Callable;

public final class DefaultStateFactory implements Callable {
  public static final DefaultStateFactory INSTANCE = new DefaultStateFactory();

  @Override
  public final Object call() {
    return new DefaultState(null, 1);
  }
}
