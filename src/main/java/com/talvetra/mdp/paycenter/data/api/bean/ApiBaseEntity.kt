/*
 * Gson envelope for backend replies, holding an ec code, an em message, a timestamp and a typed
 * data payload.
 */
package com.talvetra.mdp.paycenter.data.api.bean

import com.google.gson.annotations.SerializedName

open class ApiBaseEntity<Data> {
    @SerializedName("em")
    var em: String? = null

    @SerializedName("timestamp")
    var timeSec: Long = 0

    /**
     * Keeps -1 when the reply has no ec field.
     */
    @SerializedName("ec")
    var ec = -1

    @SerializedName("data")
    var data: Data? = null
}
