package app.core

import androidx.lifecycle.Observer
import rx.functions.Action1

/**
 * Takes each value that a LiveData or an rx stream delivers.
 */
interface ResultCallback8 : Observer<Any?>, Action1<Any?> {
    fun accept(it: Any?)

    override fun onChanged(value: Any?) = accept(value)

    override fun call(t: Any?) = accept(t)
}
