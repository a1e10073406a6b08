/*
 * Builds view models from a list of initializers matched to the requested class, passing each one
 * the creation extras. The extras-taking create throws IllegalArgumentException naming the class
 * when nothing usable matches. The extras-free create always throws, so callers must supply
 * CreationExtras.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.ViewModelInitializer
import androidx.lifecycle.viewmodel.CreationExtras

class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var result: ViewModel? = null
        // The last initializer registered for the class wins.
        for (initializer in this.initializers) {
            // Matching uses exact class equality, so a subclass or superclass of modelClass does
            // not match. Every earlier match is still invoked and its result is discarded.
            if (initializer.clazz == modelClass) {
                result = initializer.initializer(extras) as? ViewModel
            }
        }
        // Also reached when a matching initializer returns something that is not a ViewModel,
        // because as? gives null in that case.
        if (result == null) {
            throw IllegalArgumentException(ClassNameFormatter.append(modelClass, StringBuilderFactory.newBuilderWith("No initializer set for given class ")))
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }
}
