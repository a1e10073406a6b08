package app.core

/**
 * Supplies the signed-in account to SDKs that ask the application for one.
 */
interface AccountProvider
