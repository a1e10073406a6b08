/*
 * Carries a ChatHistoryScene with optional meta and pagination, both null by default.
 */
package dramero.world.android.network.datakt

data class ChatScenesEnvelop(
    var meta: Meta?=null,
    var data: ChatHistoryScene= ChatHistoryScene(),
    var pagination: Pagination?=null
)
