/*
 * Holds the follower and following list envelopes, which stay null until a caller sets them, and
 * the two tab titles in display order.
 */
package app.core

import meow.world.hello.R
import dramero.world.android.network.datakt.CommunityFollowingListEnvelope

class CommunityRelationTabs : BaseViewModel() {
    var followersList: CommunityFollowingListEnvelope? = null
    var followingList: CommunityFollowingListEnvelope? = null
    /**
     * Index 0 is the followers title and index 1 the following title; both are read from resources
     * once, when the view model is built.
     */
    val tabNames = arrayListOf(
        StringResources.getString(R.string.MEOW_COMMUNITY_RELATION_FOLLOERS_TAB_NAME),
        StringResources.getString(R.string.MEOW_COMMUNITY_RELATION_FOLLOWING_TAB_NAME)
    )
}
