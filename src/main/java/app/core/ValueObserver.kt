package app.core

/** The LiveData observer that hands each value to its handler: [CallbackObserver] under another name its callers use. */
typealias ValueObserver<T> = CallbackObserver<T>
