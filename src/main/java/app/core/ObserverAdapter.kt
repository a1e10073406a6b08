package app.core

/** The LiveData observer that hands each value to its handler: [CallbackObserver] under the name its callers use. */
typealias ObserverAdapter<T> = CallbackObserver<T>
