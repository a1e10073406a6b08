/*
 * Wraps the repository's daily bonus list in a successful Result.
 */
package app.core

suspend fun fetchDailyBonus(): Result<List<*>> {
    return Result.success(BonusRepository.instance.fetchDailBonus())
}
