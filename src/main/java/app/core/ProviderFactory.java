/*
 * Builds one of five components, chosen by index, from a source whose required type depends on
 * that index; any other index yields an empty set.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

/** Creates the component selected by {@code index} from {@code source}. */
public final class ProviderFactory implements ContextProvider {

  public final int index;
  public final Object source;

  public ProviderFactory(Object source, int index) {
    this.index = index;
    this.source = source;
  }

  @Override
  public final Object get() {
    // Indexes 0 and 4 need a ValueSupplier, 1 a SetProvider and 3 a ContextHolder; a source of
    // another type fails with ClassCastException.
    switch (this.index) {
      default:
        Set set = Collections.emptySet();
        MediaTypeChecker.checkNotNull(set);
        return set;

      case 0:
        Context context = (Context) ((ValueSupplier) this.source).get();
        return new ContextComponent(context);

      case 1:
        return new SetComponent(((SetProvider) this.source).get());

      case 2:
        // Index 2 ignores source and wraps the shared ThreadPools executor.
        PoolExecutor executor = ThreadPools.EXECUTOR;
        MediaTypeChecker.checkNotNull(executor);
        return new ExecutorComponent(executor);

      case 3:
        context = ((ContextHolder) this.source).getContext();
        return new ContextInfoSource(context);

      case 4:
        AdCallbacks adCallbacks = (AdCallbacks) ((ValueSupplier) this.source).get();
        return new AdCallbacksWrapper(adCallbacks);
    }
  }
}
