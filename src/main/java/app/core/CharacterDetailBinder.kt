/*
 * Fills the character detail screen from a CommunityCharacterDetailData response. It stores the
 * character on the activity, then writes avatar, name, gender icon, tags, creation time, like
 * state, counts, description and the creator section into the activity's binding. A null response
 * or a null character returns before anything changes.
 */
package app.core

import android.os.Build
import java.util.Date
import java.util.Locale
import meow.world.hello.R
import dramero.world.android.network.datakt.CommunityCharacterDetailData
import dramero.world.android.network.datakt.CreatorStatus
import dramero.world.android.viewmodel.community.detail.character.CharacterDetailAct

internal class CharacterDetailBinder(
    private val activity: CharacterDetailAct
) : Function1<CommunityCharacterDetailData?, Unit> {

    override fun invoke(response: CommunityCharacterDetailData?) {
        val character = response?.character ?: return
        activity.character = character
        val binding = activity.binding
        val bg = binding.bg
        // Below API 26 the smaller avatar is loaded; a null URL becomes an empty string.
        if (Build.VERSION.SDK_INT < 26) {
            bg.setImageUrl(character.avatarSmall ?: "")
        } else {
            bg.setImageUrl(character.avatar ?: "")
        }
        binding.nickname.setText(character.nickname)
        val gender = character.gender
        binding.genderIcon.setImageResource(
            if (gender == "female") 2131165581
            else if (gender == "male") 2131165582
            else 2131165583
        )
        val tags = character.playTags
        if (tags != null) {
            binding.tagsView.setTags(CompositeCallback(tags))
        }
        // createdTime is read as epoch milliseconds and shown as dd/MM/yyyy HH:mm with the US
        // locale, whatever the device locale is.
        val date = Date(character.createdTime)
        val formatted = java.text.SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(date)
        binding.createTime.setText(StringResources.format(R.string.MEOW_COMMUNITY_CHARATER_DETAIL_CREATE_TIME, formatted))
        // A null likedByMe counts as not liked; the first element of the pair is always false
        // here.
        val likedState = Pair(false, character.likedByMe == true)
        activity.viewModel.likeState.value = likedState
        val formatter = CharacterFormatter.secondaryInstance
        // Formatted once and shown in both likesText and likeCount.
        val likes = formatter.formatCount(character.characterStats?.likes)
        binding.likesText.setText(likes)
        binding.likeCount.text = likes
        binding.roundsText.setText(formatter.formatCount(character.characterStats?.rounds))
        binding.descText.setText(formatter.getOpeningPrompt(character))
        val creator = character.creator
        if (creator != null) {
            // A deleted creator shows its publicId and a deleted-user label, hides the follow view
            // and logs e_deactivated_user_view.
            if (creator.status == CreatorStatus.DELETED.value) {
                binding.creatorNameText.setText(creator.publicId)
                binding.followersText.setText(StringResources.getString(R.string.MEOW_COMMUNITY_DELETED_USER_TEXT))
                ViewHelper.setVisible(binding.followView, false)
                EventTracker.trackMetricByName(AppState.getTrack(), "e_deactivated_user_view")
            } else {
                val apiClient = MeowApplication.getApiClient()
                val avatar = creator.avatar
                apiClient.load(binding.creatorAvatar, avatar, null)
                binding.creatorNameText.setText(creator.nickname)
                binding.followersText.setText(
                    StringResources.getString(R.string.MEOW_COMMUNITY_RELATION_FOLLOERS_TAB_NAME) + ":" + formatter.formatCount(creator.userStats?.followers)
                )
                ViewHelper.setVisible(binding.followView, true)
            }
            // The owner view shows only when the creator is not the signed-in account.
            ViewHelper.setVisible(binding.ownerView, creator.userId != AppState.getAccount().userId)
            // Because of this return, emptyView is hidden only when the character has no creator.
            return
        }
        ViewHelper.setVisible(binding.emptyView, false)
    }
}
