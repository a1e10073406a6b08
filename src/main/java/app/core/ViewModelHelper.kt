package app.core

fun concat(first: String, second: String): String = first + second

/**
 * Creation is delegated wholly to factory.create using modelClass.
 */
fun createViewModel(factory: ModelProvider.Factory, modelClass: Class<BaseViewModel>, extras: ValueStore): BaseViewModel {
    return factory.create(modelClass)
}
