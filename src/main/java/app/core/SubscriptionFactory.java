/*
 * Wraps single, completable and value sources in ExecutorListener objects bound to
 * ThreadPools.defaultScheduler. The static methods return a single listener, and the instance
 * methods return it inside an immutable one-element set.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public class SubscriptionFactory {

  public final EventInfo scheduler;
  public final ViewBuilderParams source;

  public SubscriptionFactory(ViewBuilderParams listener, EventInfo scheduler) {
    this.source = listener;
    this.scheduler = scheduler;
  }

  public static final ExecutorListener fromSingle(SingleInput singleSource) {
    ExecutorListener subscriptionMulti = new ExecutorListener(singleSource, ThreadPools.defaultScheduler);

    return subscriptionMulti;
  }

  public static final ExecutorListener fromCompletable(CompletableInput completableSource) {
    ExecutorListener subscriptionMulti = new ExecutorListener(completableSource, ThreadPools.defaultScheduler);

    return subscriptionMulti;
  }

  /**
   * asSingletonSet and asSingletonSetShared build identical sets with a new listener on each call,
   * and neither reads the fields.
   */
  public Set asSingletonSet(ValueSource valueSource) {
    Set singleton = Collections.singleton(new ExecutorListener(valueSource, ThreadPools.defaultScheduler));
    return singleton;
  }

  public Set asSingletonSetShared(ValueSource valueSource) {
    Set singleton = Collections.singleton(new ExecutorListener(valueSource, ThreadPools.defaultScheduler));
    return singleton;
  }

}
