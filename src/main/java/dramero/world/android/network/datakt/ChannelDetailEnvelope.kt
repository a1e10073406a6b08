/*
 * Pairs an optional Meta with channel data, which defaults to a new CommunityExploreChannelData.
 * equals and hashCode both use only these two fields.
 */
package dramero.world.android.network.datakt

data class ChannelDetailEnvelope(var meta: Meta? = null,
                                 var data: CommunityExploreChannelData? = CommunityExploreChannelData())
{
    override fun toString(): String
    {
        return StringBuilder("ChannelDetailEnvelope(meta=").append(meta).append(", data=").append(data).append(')').toString()
    }

    override fun equals(any: Any?): Boolean
    {
        if (this === any) {
            return true
        }

        if (any !is ChannelDetailEnvelope) {
            return false
        }

        if (meta != any.meta) {
            return false
        }

        if (data != any.data) {

            return false
        }

        return true
    }

    override fun hashCode(): Int
    {
        // A null field counts as 0, so meta=null and data=null give 31 * 0 + 0 = 0.
        var result: Int = meta?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
