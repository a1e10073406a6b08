/*
 * Delivers a loaded result to the screen selected by type. With 0, target is a
 * ConversationListFragment and the result is a scene envelope. Its isLoadMore flag decides whether
 * plays are appended to the adapter or replace its list. Any other type treats target as
 * EditProfileAct and fills the form from an AuthUser. A mismatched target or result makes the
 * casts throw.
 */
package app.core

import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.ConversationScenesEnvelop
import dramero.world.android.viewmodel.edit.EditProfileAct

class DataCallback(private val target : Any, private val type :Int): ResultCallback8 {

   override fun accept(result: Any?) {
         when(type){
                0->{
                    val fragment = target as ConversationListFragment
                    val result =result as ConversationScenesEnvelop

                    // Throws if isLoadMore holds null, so the flag must be set before any result
                    // arrives.
                    val loadMore = fragment. viewModel.isLoadMore.value !!
                    val data = result.data
                    val plays = data?.plays
                    if (plays != null) {
                        // An empty first page turns refreshing on. An empty load-more page goes to
                        // the else branch, appends nothing and turns refreshing off.
                        if (plays.isEmpty() && !loadMore) {
                            fragment.setRefreshing(true)
                        } else {
                            fragment.setRefreshing(false)
                            if (loadMore) {
                                fragment.adapter!!.plays.addAll(plays)
                                fragment.adapter!!.notifyDataSetChanged()
                            } else {
                                // Clearing before adding makes a non-load-more result replace the
                                // whole list rather than extend it.
                                fragment.adapter!!.plays.clear()
                                fragment.adapter!!.plays.addAll(plays)
                                fragment.adapter!!.notifyDataSetChanged()
                            }
                        }
                    } else if (!loadMore) {
                        // no scene list in the response counts as empty
                        fragment.setRefreshing(true)
                    }
                }
             else->{
                    val activity = target as EditProfileAct
                    val result = result as AuthUser?
        if (result != null) {
            result.avatar?.let {
                MeowApplication.imageLoader.load(activity.binding.avatar, it, null)
            }
            result.nickname?.let{
                activity.binding.nickname.setText(it)
            }
        }
                }
         }
   }

}
