package app.core

/**
 * The app's event tracker (AppState.track) under the name most callers use.
 */
typealias EventTracker = AnalyticsTracker
