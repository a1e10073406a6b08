package app.core

/**
 * Reports media kit events to the app's tracker.
 */
class MediaReporter
