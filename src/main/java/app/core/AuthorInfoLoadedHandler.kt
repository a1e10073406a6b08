/*
 * Serves as a callback that takes author data, which may be null, and writes it into the author
 * detail activity's views and view model. A null payload or a null user leaves the screen
 * untouched. The user is stored on the activity as creator before any view is filled. The follow
 * state goes out through the view model's followState, not straight onto a view.
 */
package app.core

import dramero.world.android.network.datakt.CommunityAuthorData
import dramero.world.android.network.datakt.CommunityRelationshipStatus
import dramero.world.android.viewmodel.community.detail.author.AuthorDetailAct

/**
 * Renders a loaded author's avatar, nickname, UID, follower stats and follow
 * state; the follow controls are hidden for the signed-in user.
 */
class AuthorInfoLoadedHandler(
        private val activity: AuthorDetailAct
) : (CommunityAuthorData?) -> Unit {

    override fun invoke(data: CommunityAuthorData?) {
        data.let { authorData ->
            authorData?.user?.apply {
                activity.creator = this
                MeowApplication.apiClient.loadImage(activity.binding.authorAvatar, avatar, null)
                activity.binding.nicknameText.text = nickname
                activity.binding.authorPubId.text = "UID:$publicId"
                val appUtils = CharacterFormatter.secondaryInstance
                activity.binding.followersText.text = appUtils.formatCount(
                    userStats?.followers
                )
                activity.binding.followingText.text = appUtils.formatCount(
                    userStats?.following
                )
                // Emits a pair. Its second value is true only when relationship equals the FOLLOW
                // status value, and its first value is always false here.
                activity.viewModel.followState.emit(
                    false to (
                            relationship == CommunityRelationshipStatus.FOLLOW.value
                            )
                )
                // This view and the more icon below use the same test against the signed-in user's
                // id.
                activity.binding.followStatusView.root.setVisible(
                    userId != AppState.account.currentUserId()
                )
                activity.binding.moreIv.setVisible(
                    userId != AppState.account.currentUserId()
                )
            }
        }
    }
}
