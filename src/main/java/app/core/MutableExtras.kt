/*
 * Starts with every entry of initialExtras, then reads entries back by key, cast unchecked to the
 * key's type.
 */
package app.core

class MutableExtras(
      initialExtras: ValueStore
) : ValueStore() {
   init {
      values.putAll(initialExtras.values)
   }
   @Suppress("UNCHECKED_CAST")
   override operator fun <T> get(key: Key<T>): T? = values[key] as T?
}
