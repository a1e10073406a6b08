package app.core

/** The androidx ViewModelProvider under the name that screens import from here. */
typealias ViewModelProvider = androidx.lifecycle.ViewModelProvider
