/*
 * Open, generic lambda adapter for SFCallBack: the setters store the handlers, and the overrides
 * forward to them.
 */
package com.talvetra.mdp.paycenter.callback

open class SFCallBackBuilder<T> : SFCallBack<T> {

    /**
     *失败
     */
    private lateinit var onFailedVal: (Throwable) -> Unit

    /**
     *成功
     */
    private lateinit var onSuccessVal: (T) -> Unit

    fun onFailed(onFailedVal: (Throwable) -> Unit) {
        this.onFailedVal = onFailedVal
    }

    fun onSuccess(onSuccessVal: (T) -> Unit) {
        this.onSuccessVal = onSuccessVal
    }

    /**
     * Calling either override before its setter has run throws
     * UninitializedPropertyAccessException, because both fields are lateinit.
     */
    override fun onFailed(t: Throwable) {
        onFailedVal(t)
    }

    override fun onSuccess(channels: T) {
        onSuccessVal(channels)
    }
}
