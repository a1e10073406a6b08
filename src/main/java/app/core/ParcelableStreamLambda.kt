/*
 * Each invoke creates an empty LiveValue, launches ParcelableLoadAction on IoDispatcher2.io within
 * DispatcherHolder.scope to fill it, and returns it at once.
 */
package app.core

import android.os.Parcelable

class ParcelableStreamLambda(
    private val source: ValueSource<Parcelable>,
) : () -> LiveValue<Parcelable> {

    override fun invoke(): LiveValue<Parcelable> {
        val result = LiveValue<Parcelable>()
        AppUtils.launch(DispatcherHolder.scope, IoDispatcher2.io, ParcelableLoadAction(source, result, null), 2)
        return result
    }
}
