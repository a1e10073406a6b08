/*
 * Declares a class whose constructor takes an AppState but keeps it in no property.
 */
package app.core

class RepositoryHolder2(repo: AppState)
