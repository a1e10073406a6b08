/*
 * Holds an audit outcome: a result string, a nullable pass flag defaulting to false, and the
 * payload. Both strings default to empty.
 */
package dramero.world.android.network.datakt

data class AuditContentData(

    var result: String? = "",
    var auditPassed: Boolean? = false,
    var payload: String? = "",
)
