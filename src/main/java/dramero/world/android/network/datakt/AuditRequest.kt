/*
 * Carries immutable text to audit and a scene tag, both null by default.
 */
package dramero.world.android.network.datakt

data class AuditRequest(
    /**
     * 需要审核的文本内容
     */
    val payload: String? = null,
    /**
     * 审核日志标示
     */
    val scene: String? = null,
)
