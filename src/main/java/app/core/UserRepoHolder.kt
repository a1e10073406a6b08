/*
 * Takes the converter source from the given state's database once, at construction.
 */
package app.core

class UserRepoHolder(repo: AppState) {
    val repository: ConverterSource = repo.database.converterSource()
}
