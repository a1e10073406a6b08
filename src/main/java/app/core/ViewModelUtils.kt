/*
 * Asks provider for an adapter of cls and name with an empty set, throwing NullPointerException
 * naming alias if none.
 */
package app.core

object ViewModelUtils {
    fun getViewModel(provider: AdapterProvider, cls: Class<*>, name: String, alias: String): ValueAdapter {
        val adapter = provider.adapter(cls, emptySet(), name)
        if (adapter == null) throw NullPointerException("$alias must not be null")
        return adapter
    }
}
