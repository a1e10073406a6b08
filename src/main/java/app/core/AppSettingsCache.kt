package app.core

/** The Facebook SDK's app settings store (FetchedAppSettingsManager) under the name its inlined helpers use. */
typealias AppSettingsCache = com.facebook.internal.FetchedAppSettingsManager
