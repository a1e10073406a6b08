package app.core

import androidx.lifecycle.LifecycleOwner
import com.dramero.common.android.app.Act
import meow.world.hello.R
import dramero.world.android.network.datakt.CommunityCharacterDetailData

/** A character's page (CharacterDetailAct): loads its details and holds its like state. */
class CharacterDetailViewModel : BaseViewModel() {
    /** (the count changed with it, liked). */
    val likeState = MutableState<Pair<Boolean, Boolean>>()

    /** Loads the character's details (GET /v1/characters/{id}/detail); a missing id loads nothing. */
    fun start(owner: LifecycleOwner, characterId: String?, onSuccess: (CommunityCharacterDetailData?) -> Unit, onFailure: (Throwable) -> Unit) {
        characterId ?: return
        LiveDataBuilder.build(IoDispatcher2.io) { fetchCharacterDetail(characterId) }
            .observe(owner) { result -> result.fold(onSuccess, onFailure) }
    }

    /**
     * Matches the character (the swipe's accept, through the character list's unlock) while the
     * progress dialog shows: a match goes to onSuccess, a failure or no match to onFailure.
     */
    fun matchCharacter(act: Act, characterId: String, classId: Int, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        act.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)
        AppState.character.unlockCharacter(characterId, "", classId)
            .observe(act) { result -> result.fold({ onSuccess() }, onFailure) }
    }
}
