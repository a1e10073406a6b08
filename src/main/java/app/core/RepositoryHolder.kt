/*
 * Takes the conversation DAO from AppState's database once, at construction.
 */
package app.core

class RepositoryHolder(
        repo: AppState
) {

    @JvmField
    val repository = repo.database.conversationDao()
}
