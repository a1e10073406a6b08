/*
 * Pairs a nullable Meta with nullable AuditContentData, both null by default.
 */
package dramero.world.android.network.datakt

data class AuditContentEnvelop(

    var meta: Meta? = null,
    var data: AuditContentData? = null,
)
