/*
 * Exposes the AppState singleton object through an instance property named repo.
 */
package app.core

class RepoHolder {
    val repo: AppState = AppState
}
