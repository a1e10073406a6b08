package app.core

/** Where the app's background work runs: [AppDispatchers] under the name some callers use. */
typealias DefaultDispatchers = AppDispatchers
