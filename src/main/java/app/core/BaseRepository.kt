package app.core

/**
 * Base of the app's repositories of device and account data.
 */
abstract class BaseRepository
