package app.core

/** The crash shield (CrashShield) under the name that the event helpers use. */
typealias SafeCall = CrashShield
