package app.core

/** The crash shield (CrashShield) under the name that the SDK helpers use. */
typealias CrashGuard = CrashShield
