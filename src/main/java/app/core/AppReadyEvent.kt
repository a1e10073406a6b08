package app.core

/**
 * Posted on the event hub once the start-up setup is done.
 */
class AppReadyEvent
