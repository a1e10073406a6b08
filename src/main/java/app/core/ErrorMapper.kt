package app.core

/**
 * An interface which does not have any code inside.
 */
interface ErrorMapper
