package app.core

import androidx.lifecycle.LifecycleOwner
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
}
