/*
 * Gson model of a version record, with a numeric version, an integer type and a tag read from the
 * versionStr key.
 */
package talvetra.com.mklibrary.fep

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class FepVersion {
    /**
     * 版本
     */
    @SerializedName(value = "version")
    @Expose
    var version: Long = 0

    /**
     * 类型
     */
    @SerializedName(value = "type")
    @Expose
    var type = 0

    @SerializedName(value = "versionStr")
    @Expose
    var tag: String? = null

    /**
     * Returns true when type equals any of the given values, and false when none are given.
     */
    fun isSupportType(vararg types: Int): Boolean {
        for (i in types) {
            if (type == i) {
                return true
            }
        }
        return false
    }

    /**
     * A version left at its default of 0 fails this check.
     */
    fun isSafe(): Boolean {
        return version > 0
    }
}
