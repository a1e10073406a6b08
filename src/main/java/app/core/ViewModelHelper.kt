/*
 * Joins two strings, and creates a BaseViewModel by calling the factory's create with only the
 * model class.
 */
package app.core

import androidx.lifecycle.ViewModelProvider as ModelProvider

object ViewModelHelper {
fun concat(first: String, second: String): String = first + second

fun createViewModel(factory: ModelProvider.Factory, modelClass: Class<BaseViewModel>, extras: ValueStore): BaseViewModel {
    return factory.create(modelClass)
}
}
