/*
 * Generic result contract: a failure with its Throwable, or a success value of type T.
 */
package com.talvetra.mdp.paycenter.callback

interface SFCallBack<T> {
    /**
     *失败
     */
    fun onFailed(t: Throwable)

    /**
     *成功
     */
    fun onSuccess(channels: T)
}
