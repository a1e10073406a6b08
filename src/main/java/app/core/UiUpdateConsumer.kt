/*
 * Routes a single result value by consumerId. Id 0 shows a balance on a ChatAct, and id 1 fills a
 * RelationFragment's profile header from an AuthUser. Any other id forwards the value to target as
 * a function.
 */
package app.core

import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.chat.ChatAct

class UiUpdateConsumer(
    val target: Any,
    val consumerId: Int,
) : ResultCallback8 {
    override fun accept(value: Any?) {
        when (consumerId) {
            0 -> {
                val act = target as ChatAct
                // The balance must be non-null, or the !! on the next line throws.
                val entity = value as BalanceEntity?
                act.binding.balanceView.updateBalance(entity!!)
            }
            1 -> {
                val fragment = target as RelationFragment
                val user = value as AuthUser?
                if (user != null) {
                    val avatar = user.avatar
                    if (avatar != null) {
                        ImageLoader.instance.load(fragment.binding.avatarView, avatar, null)
                    }
                    val nickname = user.nickname
                    if (nickname != null) {
                        fragment.binding.nicknameText.text = nickname
                    }
                    // Missing userStats pass null follower and following counts to formatCount.
                    fragment.binding.followersText.text = CharacterFormatter.formatCount(user.userStats?.followers)
                    fragment.binding.followingText.text = CharacterFormatter.formatCount(user.userStats?.following)
                    ViewHelper.setVisible(fragment.binding.formalBadge, user.formal)
                    // A null publicId is shown as the text "ID:null".
                    fragment.binding.publicIdText.text = "ID:" + user.publicId
                    // Result is unused
                    SessionRepo.instance.getGrantType() == "oauth"
                    // User data is reset only when the id is non-empty and differs from the last
                    // one. For example, lastUserId "a" and then user "b" triggers a reset, while
                    // "b" arriving again does not.
                    if (user.userId != null && user.userId != "" && user.userId != fragment.lastUserId) {
                        ServiceLocator.instance.userData().reset()
                    }
                    // Stored even when null, so after a user with no id the next non-empty id
                    // always triggers a reset.
                    fragment.lastUserId = user.userId
                    fragment.refreshState()
                }
            }
            else -> (target as (Any?) -> Unit).invoke(value)
        }
    }
}
