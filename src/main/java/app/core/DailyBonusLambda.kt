/*
 * Handles the result of a daily bonus claim. Null results and failures do nothing. A success
 * always runs the callback first. When the list is non-empty, the first returned bonus replaces
 * its equal in the presenter's list, and the pay repository is refreshed.
 */
package app.core

import dramero.world.android.network.datakt.DailBonus

class DailyBonusLambda(private val callback : ActionCallback, private val holder : DailyBonusPresenter) : Function1<Result<List<DailBonus>?>?, Unit>{

    override fun invoke(bonusResults: Result<List<DailBonus>?>?) {
        when {
            bonusResults != null ->
               when{
                   MiscHelpers.isResultSuccess(bonusResults) ->{
                       callback.call()
                       val bonuses = bonusResults.getOrNull();
                       when {
                           bonuses != null ->
                               when{
                                   bonuses.isNotEmpty()->{
                                       val items =  holder.dailyBonuses.value
                                       // indexOf matches by equals, so a null list or no equal
                                       // element gives -1 and nothing is replaced.
                                       val  indexedItems = items?.run{indexOf(bonuses[0])} ?: -1
                                       when{
                                           indexedItems >= 0 -> items?.set(indexedItems,bonuses[0])
                                       }
                                       // The refresh and the write-back below run even when no
                                       // element was replaced.
                                       AppState.payRepo.refresh()
                                       holder.dailyBonuses.value = items
                                   }
                               }
                       }
                   }
               }
        }
    }
}
