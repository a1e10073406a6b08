/*
 * Wraps the given context in a new ContextHolder on construction; the collections it creates stay
 * local and are cleared before the constructor returns.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;

public final class Bootstrapper {

  public Bootstrapper(Context context, UriResolver uriResolver) {
    new ContextHolder(context);
    HashMap values = new HashMap<>();
    new HashSet<>();
    HashMap registeredViews = new HashMap<>();
    values.clear();
    registeredViews.clear();
  }


}
