/*
 * Pairs a report reason dictionary key with its description.
 */
package dramero.world.android.network.datakt

data class SparkChatReportReason(
    /**
     * 话题举报原因字典键
     * */
    var reasonKey: String? = null,
    /**描述*/
    var reasonDesc: String? = null
) {
    override fun toString(): String {
        return "SparkChatReportReason(reasonKey=$reasonKey, reasonDesc=$reasonDesc)"
    }
}
