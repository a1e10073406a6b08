/*
 * Maps a callback id and a string data payload through Gson. Equality and hashing cover both
 * fields, so instances with the same id and data compare equal.
 */
package app.core

import com.google.gson.annotations.SerializedName

class MKWebRebuildCallbackInfo() {
    @JvmField
    @SerializedName("callbackId")
    var callbackId: String? = null

    @JvmField
    @SerializedName("data")
    var data: String? = null

    constructor(callbackId: String?, data: String?) : this() {
        this.callbackId = callbackId
        this.data = data
    }

    override fun toString(): String {
        return "MKWebRebuildCallbackInfo(callbackId=" + this.callbackId + ", data=" + this.data + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MKWebRebuildCallbackInfo) return false
        val that = other
        return (this.callbackId == that.callbackId) && (this.data == that.data)
    }

    override fun hashCode(): Int {
        var result = this.callbackId?.hashCode() ?: 0
        // The hash is 31*h(callbackId)+h(data), where a null field counts as 0; with both fields
        // null the hash is 0.
        result = 31 * result + (this.data?.hashCode() ?: 0)
        return result
    }
}
