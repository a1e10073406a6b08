/*
 * Throwable carrying integer type and code values, with msg as its message.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep

@Keep
data class NetError(val type: Int, val code: Int, val msg: String) : Throwable(msg) {
    override fun toString() = "NetError(type=$type, code=$code, msg=$msg)"
}
