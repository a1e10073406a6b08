/*
 * Posts a like for one character. Only a meta code of 0 publishes (characterId, true) to the view
 * model's subject, while any returned envelope is wrapped as success.
 */
package app.core

import dramero.world.android.network.datakt.CommonNoDataEnvelope

class LikeCharacterCall(
    private val characterId:String,
    private val repo:CharacterListViewModel
) {
     suspend fun run():Result<CommonNoDataEnvelope>{
          val data = CharacterApi.client.executeCall( CharacterApi.service.post("/v1/characters/$characterId/like") )
          if (data.meta?.code == 0) repo.resultSubject.publish(characterId to true)
          return Result.success(data)
     }
}
