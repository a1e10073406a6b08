/*
 * Successful Result holding a value of type T, covariant like Result.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep

@Keep
data class Success<out T>(val value: T) : Result<T>() {
    override fun toString() = "Success(value=$value)"
}
