/*
 * Serializable prompt entry whose identity comes only from id and content, so userId and selected
 * do not affect equality or hashing.
 */
package dramero.world.android.network.datakt

import java.io.Serializable

/**
 * 图片创建参数
 */
data class PicturePrompts(var id: Int = -1, var userId:String = "", var content: String="", var selected: Boolean = false) : Serializable {

    /**
     * Two prompts that differ only in selected or userId are equal, so a HashSet keeps just one of
     * them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != PicturePrompts::class.java) return false
        other as PicturePrompts
        if (id != other.id) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        // Hash combines id and content to stay consistent with equals.
        var result = id
        result = 31 * result + content.hashCode()
        return result
    }
}
